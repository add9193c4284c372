/*
 * Turns each translation request from the upstream flow into an analytics log command whose only
 * parameter is the requested language, encoded as a JSON element, and passes it to the wrapped
 * collector.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * This collector maps TranslateSelectedRequestedEvent events to analytics events.
 * It emits a LogEventCommand for each such event.
 */
class TranslateRequestCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or any other type, so the upstream must deliver only these
        // request events.
        val e = value as SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent
        val eventName = "TranslateSelectedRequestedEvent"
        val filterPath = "/SmsMessageEvents/TranslationEvents"
        val destination = "UNKNOWN"
        // The selected language is passed as an encoded JSON value
        val format = Json.Default
        // Encoding picks the serializer for the compile-time type of language and throws
        // SerializationException if that type has no serializer.
        val jsonElement = format.encodeToJsonElement(e.language)
        val params = listOf(
            EventParam("language", jsonElement)
        )
        val version = 1
        val tags = listOf("sms", "translation", "request")
        val eventInfo = EventInfo(eventName, filterPath, destination, version, tags, params)
        val command = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)
        // Suspends until the downstream collector has handled the command.
        collector.emit(command)
    }
}
