/*
 * Narrows airtime wallet events to requests to buy for others: collecting this flow collects
 * upstream through a wrapper that forwards each match downstream.
 */
package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the BuyForOthersRequested events of the upstream flow.
class BuyForOthersFilter(val upstream: Flow<WalletBuyAirtimeEvents>) : Flow<WalletBuyAirtimeEvents> {
	override suspend fun collect(collector: FlowCollector<WalletBuyAirtimeEvents>) {
		upstream.collect(BuyForOthersFilterCollector(collector))
	}

	class BuyForOthersFilterCollector(private val downstream: FlowCollector<WalletBuyAirtimeEvents>) :
		FlowCollector<WalletBuyAirtimeEvents> {
		override suspend fun emit(value: WalletBuyAirtimeEvents) {
			// Forwarding runs inside upstream's collect, so an exception thrown downstream
			// propagates back through this emit into the upstream flow.
			when (value) {
				is
				WalletBuyAirtimeEvents.BuyForOthersRequested -> {
					downstream.emit(value)
				}

				else -> {}
			}
		}
	}


}
