/*
 * Filters airtime wallet events through a collector wrapper: collecting this flow collects the
 * upstream flow and hands each event to the wrapper, which forwards matches downstream in upstream
 * order.
 */
package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the AirtimeBoughtSuccessfully events of the upstream flow.
class AirtimeBoughtFilter(val upstream: Flow<WalletBuyAirtimeEvents>) : Flow<WalletBuyAirtimeEvents> {
	override suspend fun collect(collector: FlowCollector<WalletBuyAirtimeEvents>) {
		upstream.collect(AirtimeBoughtFilterCollector(collector))
	}

	class AirtimeBoughtFilterCollector(private val downstream: FlowCollector<WalletBuyAirtimeEvents>) :
		FlowCollector<WalletBuyAirtimeEvents> {
		override suspend fun emit(value: WalletBuyAirtimeEvents) {
			// Any other event is dropped and emit returns at once, so upstream moves on to its
			// next event.
			when (value) {
				is
				WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully -> {
					downstream.emit(value)
				}

				else -> {}
			}
		}
	}


}
