/*
 * Turns each Initialized in-app review event from the upstream filter into one LogEventCommand,
 * with the session count and two timestamps as JSON parameters. Nothing runs until collect is
 * called, and each collection collects the upstream filter again.
 */
package zalraria

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.inappreview.state.InAppReviewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class EventToAnalyticsFlow(
    private val upstream: InitializedEventFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast holds because InitializedEventFilter emits only Initialized events; any other
        // value would throw a ClassCastException here.
        upstream.collect { value ->
            val event = value as InAppReviewEvent.Initialized
            val context = listOf("review")
            // Missing values fall back to zero, so an event with no session count is logged as
            // session_count 0.
            val sessions = Json.encodeToJsonElement(event.sessions.value ?: 0)
            // An absent timestamp is logged as epoch millisecond 0, not left out.
            val lastReview = Json.encodeToJsonElement(event.lastTime.value?.toEpochMilliseconds() ?: 0L)
            val firstSessionTime = Json.encodeToJsonElement(event.firstSessionTime.value?.toEpochMilliseconds() ?: 0L)
            val parameters = listOf(
                EventParam("session_count", sessions),
                EventParam("last_review_request", lastReview),
                EventParam("first_session_time", firstSessionTime)
            )
            val eventInfo = EventInfo(
                "Initialized",
                "/InAppReviewEvent",
                "UNKNOWN",
                1,
                context,
                parameters
            )
            val command = LogEventCommand(eventInfo, true, null)
            // emit suspends until the downstream collector finishes with the command, so commands
            // go out one at a time in upstream order.
            collector.emit(command)
        }
    }
}
