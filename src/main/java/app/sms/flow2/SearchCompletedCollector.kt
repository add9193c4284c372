/*
 * Maps each search-completed SMS event to an analytics log command flagged for Firebase and emits
 * it to the wrapped collector.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SearchCompletedCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException on any other value, including null, so upstream must
        // deliver only SearchCompleted events.
        val event = value as SmsMessageEvents.SearchEvents.SearchCompleted
        // The result's match count, JSON-encoded, is the event's only parameter; emit suspends
        // until downstream returns.
        downstream.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    "SearchCompleted",
                    "/SmsMessageEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "search"),
                    listOf(
                        EventParam(
                            "matchCount",
                            Json.encodeToJsonElement(event.result.matchCount)
                        )
                    ),
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
