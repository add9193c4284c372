/*
 * Maps each pin-toggle event from the source to one analytics command whose single parameter,
 * count, holds how many ids the event carried, encoded as a JSON number.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class ToggleEventFlow(private val source: PinToggleFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Nothing is filtered here, so every upstream value yields exactly one command; the cast
        // throws ClassCastException if the source yields anything other than a Toggle.
        source.collect { value ->
            val event = value as SmsEvents.ThreadEvents.PinEvents.Toggle
            // An event with three ids gives one EventParam named count with the JSON value 3, and
            // an empty ids list gives 0.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Toggle",
                        "/SmsEvents/ThreadEvents/PinEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "sms-pin"),
                        listOf(EventParam("count", Json.encodeToJsonElement(event.ids.size)))
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
