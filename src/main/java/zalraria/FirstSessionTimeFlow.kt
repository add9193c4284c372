/*
 * Turns each first-session-time change delivered by FirstSessionTimeFilter into an analytics
 * LogEventCommand and passes it downstream. Collecting this flow collects the upstream once
 * through FirstSessionTimeCollector, so each upstream item yields exactly one command, in the same
 * order.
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

class FirstSessionTimeFlow(val upstream: FirstSessionTimeFilter) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(FirstSessionTimeCollector(collector))
    }

    class FirstSessionTimeCollector<T>(val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast ignores T, so the upstream must deliver only FirstSessionTimeChanged
            // events; any other item throws ClassCastException and ends the collection.
            val event = (value as InAppReviewEvent.FirstSessionTimeChanged)
            val firstSessionTime = event.firstSessionTime.toEpochMilliseconds()
            // Parameter values are sent JSON-encoded
            val json = JsonFormat.Default

            // Every field is fixed except the parameter value. For example, a time 1000 ms after
            // the epoch is sent as first_session_time with the JSON number 1000.
            val command = LogEventCommand(
                EventInfo(
                    "FirstSessionTimeChanged",
                    "/InAppReviewEvent",
                    "UNKNOWN",
                    1,
                    listOf("review"),
                    listOf(
                        EventParam(
                            "first_session_time",
                            json.encodeToJsonElement(json.serializersModule.serializer<Long>(), firstSessionTime)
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
