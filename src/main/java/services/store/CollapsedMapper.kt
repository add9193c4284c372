/*
 * Turns each event from the upstream collapsed-event flow into an analytics LogEventCommand.
 * Collecting this mapper collects the upstream through a collector that requires each value to be
 * a Collapsed event and then emits one fixed command downstream for it.
 */
package services.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollapsedMapper(private val upstream: CollapsedEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CollapsedCollector(collector))
    }

    class CollapsedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only Collapsed events are expected here; anything else fails the cast
            value as ServiceManagerEvents.Collapsed
            // The command is built only from constants, and nothing from the event is copied into
            // it, so every Collapsed event produces an identical, freshly built command.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Collapsed",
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
