/*
 * Passes on only the transaction history refresh requests from a stream of bank events. Collecting
 * it collects the upstream through RefreshTransactionHistoryCollector, which forwards matching
 * values unchanged and drops the rest.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshTransactionHistoryFlow(
    private val upstream: Flow<BankEvents>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RefreshTransactionHistoryCollector<Any?>(collector))
    }

    class RefreshTransactionHistoryCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The check runs on each value; any other event is skipped without emitting or
            // throwing.
            when (value) {
                is BankEvents.Home.RefreshTransactionHistoryRequested -> {
                    downstream.emit(value)
                }
                else -> {
                    // no operation
                }
            }
        }
    }
}
