/*
 * Passes on only the child account balance refresh failures from a stream of bank events.
 * Collecting it collects the upstream through ChildBalanceFailedCollector, which forwards matching
 * values unchanged and drops the rest.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildBalanceFailedFlow(
    private val upstream: Flow<BankEvents>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChildBalanceFailedCollector<Any?>(collector))
    }

    class ChildBalanceFailedCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The check runs on each value; any other event is skipped without emitting or
            // throwing.
            when (value) {
                is BankEvents.Home.RefreshChildAccountBalanceFailed -> {
                    downstream.emit(value)
                }
                else -> {
                    // no operation
                }
            }
        }
    }
}
