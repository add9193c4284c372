/*
 * Turns each ReloadRequested event from the upstream flow into one LogEventCommand with an empty
 * parameter list. Collection wraps the given collector and collects the upstream through it.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each ReloadRequested event into the eventInfo and LogEventCommand that should be emitted.
 */
class ReloadRequestedEventMapFlow(
    val upstream: ReloadRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // A new wrapper is made on every collect, so separate collections share no collector
        // state.
        upstream.collect(ReloadRequestedEventMapCollector(collector))
    }

    class ReloadRequestedEventMapCollector(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast is used only for its check: any other value, or null, throws and stops
            // collection.
            value as AirtimePageEvents.ReloadRequested
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "ReloadRequested",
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
