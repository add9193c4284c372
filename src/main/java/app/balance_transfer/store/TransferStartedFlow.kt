/*
 * Forwards only TransferStarted events from a stream of balance transfer store events. Collection
 * is cold: each collect call collects the upstream anew through its own filtering collector,
 * keeping upstream order with no shared state.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferStartedFlow(private val upstream: Flow<BalanceTransferStoreEvents>) :
    Flow<BalanceTransferStoreEvents.TransferStarted> {

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.TransferStarted>) {
        // Completion or an exception from the upstream ends this collection in the same way.
        upstream.collect(TransferStartedCollector(collector))
    }

    internal class TransferStartedCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.TransferStarted>
    ) : FlowCollector<BalanceTransferStoreEvents> {

        override suspend fun emit(value: BalanceTransferStoreEvents) {
            // Every other event type is dropped here without being recorded.
            if (value is BalanceTransferStoreEvents.TransferStarted) {
                downstream.emit(value)
            }
        }
    }
}
