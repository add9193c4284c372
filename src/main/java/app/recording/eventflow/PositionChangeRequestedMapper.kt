/*
 * Maps each requested position change into one analytics log command, one per upstream item,
 * carrying the requested seek position as its single parameter.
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
 * Accepts only a PositionChangeFlow, not any flow of page events.
 */
class PositionChangeRequestedMapper(
    private val upstream: PositionChangeFlow
): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // seekToPosition goes straight to Json.encodeToJsonElement, so its type needs a
            // serializer available when this compiles.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "PositionChangeRequested",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf("recording", "request"),
                        listOf(EventParam("seekToPosition", Json.encodeToJsonElement(it.seekToPosition)))
                    ),
                    true,
                    null
                )
            )
        }
    }
}
