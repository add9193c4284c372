package activityevents

import analytics2.LogEventCommand
import app.ephone.libs.activity_manager.Stopped
import app.ephone.libs.activity_manager.withEventLabel
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream stop into one LogEventCommand. Work runs per collector, and emit suspends
 * until downstream handles the command.
 */
class StoppedEventLogFlow(private val upstream: StoppedEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { stopped ->
            val event = EventInfo(
                "Stopped",
                "/ActivityManagerEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList(),
            )
            // The fresh event is built per emission and then passed to withEventLabel with the
            // stopped value.
            val labeledEvent = (stopped as Stopped).withEventLabel(event)
            val command = LogEventCommand(labeledEvent, true, null)
            collector.emit(command)
        }
    }
}
