/*
 * Converts UnloadThread events from UnloadThreadFilterFlow into analytics LogEventCommand entries.
 * Collecting wraps the downstream collector in a mapper that emits one command per upstream value.
 * Each command records the event's keepComposedText flag as a JSON-encoded parameter.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class UnloadThreadFlow(private val upstream: UnloadThreadFilterFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>): Unit =
        upstream.collect(UnloadThreadMapper(collector))

    private class UnloadThreadMapper(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // This is an unchecked cast. Any value that is not UnloadThread throws
            // ClassCastException and ends collection, so the upstream must emit only this type.
            value as SmsMessageEvents.UnloadThread

            // Encodes the flag with the default Json instance, so the parameter holds a JSON
            // element rather than the raw value, then emits the command downstream.
            LogEventCommand(
                EventInfo(
                    "UnloadThread",
                    "/SmsMessageEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "sms",
                    ),
                    listOf(
                        EventParam(
                            "keepComposedText",
                            Json.encodeToJsonElement(value.keepComposedText)
                        )
                    )
                ),
                logToFirebase = true,
                firebaseEventName = null
            ).run { downstream.emit(this) }
        }
    }
}
