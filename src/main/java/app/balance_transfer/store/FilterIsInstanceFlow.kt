/*
 * Passes on only the TransferFailed events of a BalanceTransferStoreEvents flow, typed downstream
 * as Any?. Collecting wraps the caller's collector in a filtering collector and runs one upstream
 * collection with it.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(private val upstream: Flow<BalanceTransferStoreEvents>) :
    Flow<Any?> {
    suspend override fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterIsInstanceCollector<Any?>(collector))
    }
    class FilterIsInstanceCollector<T>(private val downstream: FlowCollector<Any?>) :
        FlowCollector<BalanceTransferStoreEvents> {
        suspend override fun emit(value: BalanceTransferStoreEvents) {
            // Any other event returns without emitting, so upstream order is kept and nothing is
            // buffered.
            if (value is BalanceTransferStoreEvents.TransferFailed) {
                downstream.emit(value)
            }
        }
    }
}
