/*
 * Narrows an untyped event flow to its TransferInitiated events. Each collect wraps the downstream
 * collector in a FilterCollector and collects the upstream anew, so nothing is buffered or shared
 * between collectors.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferInitiatedFilter(
    private val upstream: Flow<Any>,
) : Flow<BalanceTransferStoreEvents.TransferInitiated> {
    class FilterCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.TransferInitiated>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of any other type are dropped without error, and emission suspends only while
            // the downstream handles a match.
            if (value is BalanceTransferStoreEvents.TransferInitiated) downstream.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.TransferInitiated>) {
        // Completion and exceptions of the upstream pass straight through to the caller.
        upstream.collect(FilterCollector(collector))
    }
}
