/*
 * Turns each review-request event from PlayStoreRequestedFilter into a LogEventCommand. Collecting
 * wraps the downstream collector in PlayStoreRequestedCollector and runs the upstream through it,
 * so one command goes out per event, in order. While the downstream emit is suspended, the
 * upstream waits.
 */
package zalraria

import analytics2.LogEventCommand
import kotlinx.serialization.serializer
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.inappreview.state.InAppReviewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json as JsonFormat

class PlayStoreRequestedFlow(val upstream: PlayStoreRequestedFilter) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PlayStoreRequestedCollector(collector))
    }

    class PlayStoreRequestedCollector<T>(val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast is unchecked, so any other event type throws ClassCastException.
            val event = (value as InAppReviewEvent.PlayStoreInAppReviewRequested)
            // Parameter values are sent JSON-encoded
            val json = JsonFormat.Default

            // Unlike the timestamp events, this one carries text. The activity label is encoded as
            // a JSON string primitive, so a label of review is sent as the quoted JSON string
            // "review".
            val command = LogEventCommand(
                EventInfo(
                    "PlayStoreInAppReviewRequested",
                    "/InAppReviewEvent",
                    "UNKNOWN",
                    1,
                    listOf("review", "request"),
                    listOf(
                        EventParam(
                            "activity",
                            json.encodeToJsonElement(json.serializersModule.serializer<String>(), event.activity.label)
                        )
                    )
                ),
                true,
                null
            )

            collector.emit(command)
        }
    }
}
