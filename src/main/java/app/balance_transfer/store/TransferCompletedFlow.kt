/*
 * Passes on only the TransferCompleted events from a stream of balance transfer store events.
 * Collecting subscribes to the upstream once per call, wrapping the caller's collector in a filter
 * that holds no state, so events arrive in upstream order.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferCompletedFlow(private val upstream: Flow<BalanceTransferStoreEvents>) :
    Flow<BalanceTransferStoreEvents.TransferCompleted> {

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.TransferCompleted>) {
        // The upstream is collected again for every caller, so a cold upstream repeats its work
        // for each one.
        upstream.collect(TransferCompletedCollector(collector))
    }

    internal class TransferCompletedCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.TransferCompleted>
    ) : FlowCollector<BalanceTransferStoreEvents> {

        override suspend fun emit(value: BalanceTransferStoreEvents) {
            // All non-matching events are skipped, and if none match, the downstream never
            // receives anything.
            if (value is BalanceTransferStoreEvents.TransferCompleted) {
                downstream.emit(value)
            }
        }
    }
}
