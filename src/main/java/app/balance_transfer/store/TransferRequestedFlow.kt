/*
 * Narrows a stream of balance transfer store events to just the TransferRequested ones. Each
 * collect call collects the upstream through a new filtering collector, so nothing carries over
 * between collections and order follows the upstream.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestedFlow(private val upstream: Flow<BalanceTransferStoreEvents>) :
    Flow<BalanceTransferStoreEvents.TransferRequested> {

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.TransferRequested>) {
        upstream.collect(TransferRequestedCollector(collector))
    }

    internal class TransferRequestedCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.TransferRequested>
    ) : FlowCollector<BalanceTransferStoreEvents> {

        override suspend fun emit(value: BalanceTransferStoreEvents) {
            // Events of other types are ignored, and the emit call suspends until downstream
            // handling finishes, which slows the upstream to the caller's pace.
            if (value is BalanceTransferStoreEvents.TransferRequested) {
                downstream.emit(value)
            }
        }
    }
}
