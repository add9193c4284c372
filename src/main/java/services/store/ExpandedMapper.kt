/*
 * Converts each value from the upstream expanded-event flow into an analytics LogEventCommand.
 * Collecting the mapper collects the upstream through a collector that casts each value to
 * Expanded and emits one fixed command downstream for each event.
 */
package services.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpandedMapper(private val upstream: ExpandedEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ExpandedCollector(collector))
    }

    class ExpandedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only Expanded events are expected here; anything else fails the cast
            value as ServiceManagerEvents.Expanded
            // Every argument is a constant, so each Expanded event maps to an identical, newly
            // built command; this call suspends until the downstream collector returns.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Expanded",
                        "/ServiceManagerEvents",
                        "USER",
                        1,
                        emptyList(),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
