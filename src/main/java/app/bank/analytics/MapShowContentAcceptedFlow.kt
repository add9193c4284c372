/*
 * Turns each event from the upstream ShowContentAcceptedFlow into one LogEventCommand named
 * "ShowContentAccepted" in group "/bank", tagged bank, home and success, with logToFirebase set to
 * true. Each collect call wraps the caller's collector in a fresh mapping collector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapShowContentAcceptedFlow(
    private val upstream: ShowContentAcceptedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MapShowContentAcceptedCollector(collector))
    }

    private class MapShowContentAcceptedCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<BankEvents.Home.ShowContentAccepted> {

        override suspend fun emit(value: BankEvents.Home.ShowContentAccepted) {
            // Nothing from the event is copied into the command, so the params list stays empty
            // and trigger and priority are constant.
            val command = LogEventCommand(
                eventInfo = EventInfo(
                    name = "ShowContentAccepted",
                    group = "/bank",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("bank", "home", "success"),
                    params = emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null,
            )
            downstream.emit(command)
        }
    }
}
