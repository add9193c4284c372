/*
 * Turns each event from the upstream ClosedEventFlow into one LogEventCommand for a "Closed" event
 * in group "/bank", with logToFirebase set to true. Collecting this flow collects the upstream
 * through a fresh mapping collector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapClosedEventFlow(
    private val upstream: ClosedEventFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MapClosedEventCollector(collector))
    }

    private class MapClosedEventCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<BankEvents.Closed> {

        override suspend fun emit(value: BankEvents.Closed) {
            // Every field is fixed and the event's own data is not read, so any two Closed events
            // yield equal commands with no params.
            val command = LogEventCommand(
                eventInfo = EventInfo(
                    name = "Closed",
                    group = "/bank",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("bank"),
                    params = emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null,
            )
            downstream.emit(command)
        }
    }
}
