/*
 * Narrows airtime wallet events to failed purchases by collecting the upstream flow through a
 * wrapping collector that forwards matching events and ignores the rest.
 */
package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the BuyAirtimeFailed events of the upstream flow.
class BuyAirtimeFailedFilter(val upstream: Flow<WalletBuyAirtimeEvents>) : Flow<WalletBuyAirtimeEvents> {
	override suspend fun collect(collector: FlowCollector<WalletBuyAirtimeEvents>) {
		// Each call starts its own upstream collection with a fresh wrapper, so separate
		// collectors share no state.
		upstream.collect(BuyAirtimeFailedFilterCollector(collector))
	}

	class BuyAirtimeFailedFilterCollector(private val downstream: FlowCollector<WalletBuyAirtimeEvents>) :
		FlowCollector<WalletBuyAirtimeEvents> {
		override suspend fun emit(value: WalletBuyAirtimeEvents) {
			when (value) {
				is
				WalletBuyAirtimeEvents.BuyAirtimeFailed -> {
					downstream.emit(value)
				}

				else -> {}
			}
		}
	}


}
