/*
 * Turns child-balance refresh failures from the source into analytics log commands. Collecting
 * filters the source down to RefreshChildAccountBalanceFailed events, and
 * ChildBalanceFailedCollector maps each one to a LogEventCommand with fixed EventInfo values.
 */
package app.bank.analytics

import kotlinx.coroutines.flow.filterIsInstance
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildBalanceFailedMapFlow(
    private val source: ChildBalanceFailedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Values of any other type are dropped here, so the collector only ever sees failure
        // events.
        source.filterIsInstance<BankEvents.Home.RefreshChildAccountBalanceFailed>().collect(ChildBalanceFailedCollector(collector))
    }

    private class ChildBalanceFailedCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<BankEvents.Home.RefreshChildAccountBalanceFailed> {
        override suspend fun emit(value: BankEvents.Home.RefreshChildAccountBalanceFailed) {
            // Nothing from the failure event is carried over, so every failure yields an identical
            // command.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "RefreshChildAccountBalanceFailed",
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank", "home"),
                        emptyList(),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
