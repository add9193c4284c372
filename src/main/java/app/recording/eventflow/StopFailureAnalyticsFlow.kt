/*
 * Builds one analytics log command for each stop-recording failure event from StopFailedFlow and
 * passes the commands on in arrival order. Each command has a fixed event name, path and tags,
 * plus a single "failure" parameter that holds the failure's string form.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class StopFailureAnalyticsFlow(
    private val upstream: StopFailedFlow,
) : Flow<@JvmSuppressWildcards LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(StopFailureAnalyticsCollector(collector))
    }

    class StopFailureAnalyticsCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Upstream values must be StopRecordingFailed events; any other type throws
            // ClassCastException and ends collection.
            val event = value as CallRecordingsPageEvents.StopRecordingFailed
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "StopRecordingFailed",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf("recording", "failure"),
                        listOf(
                            EventParam(
                                "failure",
                                Json.encodeToJsonElement(event.failure.toString()),
                            )
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
