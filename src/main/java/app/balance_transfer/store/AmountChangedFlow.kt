/*
 * Narrows a stream of balance transfer store events to only the AmountChanged ones. Each collect
 * call subscribes to the upstream again through a new collector, so nothing is shared between
 * collections and event order is kept.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountChangedFlow(private val upstream: Flow<BalanceTransferStoreEvents>) :
    Flow<BalanceTransferStoreEvents.AmountChanged> {

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.AmountChanged>) {
        upstream.collect(AmountChangedCollector(collector))
    }

    internal class AmountChangedCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.AmountChanged>
    ) : FlowCollector<BalanceTransferStoreEvents> {

        override suspend fun emit(value: BalanceTransferStoreEvents) {
            // Any other event type is dropped, and a matching event suspends upstream until the
            // downstream collector has handled it.
            if (value is BalanceTransferStoreEvents.AmountChanged) {
                downstream.emit(value)
            }
        }
    }
}
