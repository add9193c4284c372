package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the OpenPhoneSelectorRequested events of the upstream flow.
class OpenPhoneSelectorFilter(val upstream: Flow<WalletBuyAirtimeEvents>) : Flow<WalletBuyAirtimeEvents> {
	override suspend fun collect(collector: FlowCollector<WalletBuyAirtimeEvents>) {
		// Starts one upstream collection per call; filtering happens inside it, so nothing is
		// buffered or reordered.
		upstream.collect(OpenPhoneSelectorFilterCollector(collector))
	}

	class OpenPhoneSelectorFilterCollector(private val downstream: FlowCollector<WalletBuyAirtimeEvents>) :
		FlowCollector<WalletBuyAirtimeEvents> {
		override suspend fun emit(value: WalletBuyAirtimeEvents) {
			when (value) {
				is
				WalletBuyAirtimeEvents.OpenPhoneSelectorRequested -> {
					// Only OpenPhoneSelectorRequested and its subtypes reach downstream, on the
					// upstream's coroutine; everything else is silently discarded.
					downstream.emit(value)
				}

				else -> {}
			}
		}
	}


}
