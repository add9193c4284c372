/*
 * Maps each Resumed record from the upstream ResumedFilter to one LogEventCommand named Resumed.
 * The event starts with empty lists and is passed through withEventLabel on the record before it
 * is emitted, in upstream order.
 */
package activityevents

import analytics2.LogEventCommand
import app.ephone.libs.activity_manager.Resumed
import app.ephone.libs.activity_manager.withEventLabel
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumedEventFlow(private val upstream: ResumedFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { resumed ->
            val event = EventInfo(
                "Resumed",
                "/ActivityManagerEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList(),
            )
            // A value that is not Resumed throws ClassCastException, which ends collection.
            val labeledEvent = (resumed as Resumed).withEventLabel(event)
            val command = LogEventCommand(labeledEvent, true, null)
            collector.emit(command)
        }
    }
}
