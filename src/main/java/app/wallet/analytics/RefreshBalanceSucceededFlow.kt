/*
 * Turns each value from the child-balance refresh flow into an analytics log command. collect
 * wraps the downstream collector, and every emission yields one LogEventCommand whose event info
 * is fixed.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshBalanceSucceededFlow(
    private val upstream: RefreshChildBalanceFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(RefreshBalanceSucceededCollector(collector))
    }

    // Turns each successful child balance refresh into an analytics log command.
    class RefreshBalanceSucceededCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type, so a value of any other type throws and stops
            // collection; none of the event's fields are read.
            val event = value as WalletEvents.Home.RefreshChildAccountBalanceSucceeded
            // Every argument is a constant, so repeated successes log identical commands.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "RefreshChildAccountBalanceSucceeded",
                        "/WalletEvents",
                        "UNKNOWN",
                        1,
                        listOf("wallet"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
