/*
 * Converts each completed in-app review event from PlayStoreCompleteFilter into a LogEventCommand
 * for analytics. Collecting subscribes to the upstream through PlayStoreCompleteCollector, which
 * builds one command per event and emits it before it takes the next, keeping upstream order.
 */
package zalraria

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.inappreview.state.InAppReviewEvent
import kotlinx.serialization.serializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json as JsonFormat

class PlayStoreCompleteFlow(val upstream: PlayStoreCompleteFilter) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PlayStoreCompleteCollector(collector))
    }

    class PlayStoreCompleteCollector<T>(val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast is not checked against T, so an upstream item other than
            // PlayStoreInAppReviewComplete throws ClassCastException and stops the collection.
            val event = (value as InAppReviewEvent.PlayStoreInAppReviewComplete)
            val completedOn = event.completedOn.toEpochMilliseconds()
            // Parameter values are sent JSON-encoded
            val json = JsonFormat.Default

            // The name, tags and other arguments are constant and only completed_on varies. For
            // example, a completion 2500 ms after the epoch is sent as the JSON number 2500.
            val command = LogEventCommand(
                EventInfo(
                    "PlayStoreInAppReviewComplete",
                    "/InAppReviewEvent",
                    "UNKNOWN",
                    1,
                    listOf("review", "success"),
                    listOf(
                        EventParam(
                            "completed_on",
                            json.encodeToJsonElement(json.serializersModule.serializer<Long>(), completedOn)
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
