/*
 * Passes on only BankEvents.Home.RefreshChildAccountBalanceRequested events from the upstream,
 * unchanged, and ignores all other values. Each collect starts a new upstream collection through a
 * fresh collector.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshChildAccountBalanceRequestedFlow(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        upstream.collect(RefreshChildAccountBalanceRequestedCollector(collector))

    class RefreshChildAccountBalanceRequestedCollector(
        val collector: FlowCollector<Any>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Returning here drops the value without emitting, so non-matching events never reach
            // downstream.
            if (value !is BankEvents.Home.RefreshChildAccountBalanceRequested) {
                return
            }
            collector.emit(value)
        }
    }
}
