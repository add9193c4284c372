/*
 * Turns each Closed event from the upstream flow into one LogEventCommand with no parameters. It
 * does this by wrapping the downstream collector and forwarding on every upstream emit.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Closed event into the eventInfo and LogEventCommand that should be emitted.
 */
class ClosedEventMapFlow(
    val upstream: ClosedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ClosedEventMapCollector(collector))
    }

    class ClosedEventMapCollector(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast result is unused and serves only as a type check; any other value, or null,
            // throws and stops collection.
            value as AirtimePageEvents.Closed
            // The downstream emit suspends this collector, so the upstream producer waits until
            // the command has been handled.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Closed",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
