/*
 * Narrows an untyped event flow to its TransferDismissed events. Each collect wraps the downstream
 * collector in a FilterCollector and collects the upstream anew, so nothing is buffered or shared
 * between collectors.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferDismissedFilter(
    private val upstream: Flow<Any>,
) : Flow<BalanceTransferStoreEvents.TransferDismissed> {
    class FilterCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.TransferDismissed>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of any other type are dropped without error, and emission suspends only while
            // the downstream handles a match.
            if (value is BalanceTransferStoreEvents.TransferDismissed) downstream.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.TransferDismissed>) {
        // Completion and exceptions of the upstream pass straight through to the caller.
        upstream.collect(FilterCollector(collector))
    }
}
