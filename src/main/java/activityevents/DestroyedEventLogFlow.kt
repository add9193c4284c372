package activityevents

import analytics2.LogEventCommand
import app.ephone.libs.activity_manager.Destroyed
import app.ephone.libs.activity_manager.withEventLabel
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream destroy into one LogEventCommand. Work runs per collector, and emit suspends
 * until downstream handles the command.
 */
class DestroyedEventLogFlow(private val upstream: DestroyedEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { destroyed ->
            val event = EventInfo(
                "Destroyed",
                "/ActivityManagerEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList(),
            )
            // The fresh event is built per emission and then passed to withEventLabel with the
            // destroyed value.
            val labeledEvent = (destroyed as Destroyed).withEventLabel(event)
            val command = LogEventCommand(labeledEvent, true, null)
            collector.emit(command)
        }
    }
}
