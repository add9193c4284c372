/*
 * Maps each Paused record from the upstream PausedFilter to one LogEventCommand named Paused. The
 * event starts with empty lists and is passed through withEventLabel on the record before it is
 * emitted, in upstream order.
 */
package activityevents

import analytics2.LogEventCommand
import app.ephone.libs.activity_manager.Paused
import app.ephone.libs.activity_manager.withEventLabel
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PausedEventFlow(private val upstream: PausedFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { paused ->
            val event = EventInfo(
                "Paused",
                "/ActivityManagerEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList(),
            )
            // A value that is not Paused throws ClassCastException, which ends collection.
            val labeledEvent = (paused as Paused).withEventLabel(event)
            val command = LogEventCommand(labeledEvent, true, null)
            collector.emit(command)
        }
    }
}
