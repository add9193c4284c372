/*
 * Maps each incoming value to exactly one LogEventCommand and emits it downstream at once, so
 * nothing is buffered, reordered or dropped.
 */
package activityevents

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.activity_manager.ActivityManagerEvents
import app.ephone.libs.activity_manager.withEventLabel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class CreateRequestedMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so any value that is not ActivityManagerEvents.CreateRequested,
        // including null, throws ClassCastException; upstream must deliver only that type.
        val requested = value as ActivityManagerEvents.CreateRequested
        // The only event parameter is activityLabel, encoded with the default Json instance; a
        // null label becomes JSON null. The EventInfo goes through withEventLabel before being
        // wrapped.
        downstream.emit(
            LogEventCommand(
                requested.withEventLabel(
                    EventInfo(
                        "CreateRequested", "/ActivityManagerEvents", "UNKNOWN", 1, emptyList(),
                        listOf(EventParam("activityLabel", Json.encodeToJsonElement(requested.activityLabel)))
                    )
                ),
                true,
                null
            )
        )
    }
}
