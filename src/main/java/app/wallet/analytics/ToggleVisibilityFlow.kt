/*
 * Turns toggle-visibility requests from a ToggleVisibilityFilterFlow into analytics
 * LogEventCommands. Collecting this flow collects that source with a converting collector, which
 * emits one command for each value it receives.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleVisibilityFlow(
    private val source: ToggleVisibilityFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(ToggleVisibilityCollector(collector))
    }
    class ToggleVisibilityCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast expects the source to yield only this event type, and anything else throws
            // and stops collection.
            val event = value as WalletEvents.Home.ToggleContentVisibilityRequested
            // Only constants go in, so each toggle request maps to the same command, tagged
            // wallet.
            val logEvent = LogEventCommand(
                EventInfo(
                    "ToggleContentVisibilityRequested",
                    "/WalletEvents",
                    "UNKNOWN",
                    1,
                    listOf("wallet"),
                    emptyList()
                ),
                true,
                null
            )
            downstream.emit(logEvent)
        }
    }
}
