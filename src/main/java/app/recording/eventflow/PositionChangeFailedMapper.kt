/*
 * Turns each failed position change from the filter into one analytics log command, one output per
 * input, with the failure's text as its only parameter.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Typed to the concrete filter, so only that filter can supply events here.
 */
class PositionChangeFailedMapper(
    private val upstream: PositionChangeFailedFilter
): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // The failure is reduced with toString before being encoded as a JSON string, so its
            // structure is lost. All other EventInfo fields are the same literals on every event.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "PositionChangeFailed",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf("recording", "failure"),
                        listOf(EventParam("failure", Json.encodeToJsonElement(it.failure.toString())))
                    ),
                    true,
                    null
                )
            )
        }
    }
}
