/*
 * Turns each NewIntent record from the upstream NewIntentFilter into one LogEventCommand named
 * NewIntent. The command carries the activity label and the intent's action, data, flags and
 * component short class name as JSON parameters. Commands go out in upstream order, and each emit
 * suspends until the downstream collector has handled it.
 */
package activityevents

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.activity_manager.NewIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class NewIntentEventFlow(private val upstream: NewIntentFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { value ->
            val newIntent = value as NewIntent
            // When the intent or any nested value is null, that parameter is encoded as JsonNull.
            val event = EventInfo(
                "NewIntent",
                "/ActivityManagerEvents",
                "UNKNOWN",
                1,
                emptyList(),
                listOf(
                    EventParam("activityName", Json.encodeToJsonElement(newIntent.activity.label)),
                    EventParam("intentAction", Json.encodeToJsonElement(newIntent.intent?.action)),
                    EventParam("intentData", Json.encodeToJsonElement(newIntent.intent?.data?.toString())),
                    EventParam("intentFlags", Json.encodeToJsonElement(newIntent.intent?.flags)),
                    EventParam("intentClassName", Json.encodeToJsonElement(newIntent.intent?.component?.shortClassName)),
                )
            )
            val command = LogEventCommand(event, true, null)
            collector.emit(command)
        }
    }
}
