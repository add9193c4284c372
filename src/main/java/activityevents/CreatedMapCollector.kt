/*
 * Converts each Created value into one LogEventCommand that records the activity's label and
 * details of its intent, then emits it downstream straight away.
 */
package activityevents

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.activity_manager.Created
import app.ephone.libs.activity_manager.withEventLabel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class CreatedMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // This is an unchecked cast, so a value of any other type, or null, throws
        // ClassCastException instead of being skipped.
        val created = value as Created
        // The intent fields use safe calls, so a null intent makes action, data, flags and class
        // name each encode as JSON null rather than fail. The data is turned into a string with
        // toString, and the class name comes from the component's shortClassName.
        downstream.emit(
            LogEventCommand(
                created.withEventLabel(
                    EventInfo(
                        "Created", "/ActivityManagerEvents", "UNKNOWN", 1, emptyList(),
                        listOf(
                            EventParam("activityName", Json.encodeToJsonElement(created.activity.label)),
                            EventParam("intentAction", Json.encodeToJsonElement(created.activity.intent?.action)),
                            EventParam("intentData", Json.encodeToJsonElement(created.activity.intent?.data?.toString())),
                            EventParam("intentFlags", Json.encodeToJsonElement(created.activity.intent?.flags)),
                            EventParam("intentClassName", Json.encodeToJsonElement(created.activity.intent?.component?.shortClassName))
                        )
                    )
                ),
                true,
                null
            )
        )
    }
}
