/*
 * Turns each received value into one LogEventCommand and emits it downstream; unlike the other
 * mappings it attaches no event parameters.
 */
package activityevents

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.libs.activity_manager.Started
import app.ephone.libs.activity_manager.withEventLabel
import kotlinx.coroutines.flow.FlowCollector

class StartedMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Unchecked cast: a value that is not Started, or is null, throws ClassCastException.
        val started = value as Started
        // Both list arguments to EventInfo are empty, so the command carries only the fixed names
        // plus whatever withEventLabel adds.
        downstream.emit(
            LogEventCommand(
                started.withEventLabel(
                    EventInfo("Started", "/ActivityManagerEvents", "UNKNOWN", 1, emptyList(), emptyList())
                ),
                true,
                null
            )
        )
    }
}
