package app.recording.eventflow

import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Maps each RecordingDeleted event to an analytics log command carrying the recording id.
class RecordingDeletedLogFlow(val upstream: RecordingDeletedFlow) : Flow<LogEventCommand> {
    /**
     * Wraps the collector on each collect call, so every collection runs its own mapping and
     * nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =upstream.collect(RecordingDeletedCollector(collector))

    internal class RecordingDeletedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast assumes every upstream value is RecordingDeleted; any other value throws
            // ClassCastException and ends the collection.
            val actual = value as CallRecordingsPageEvents.RecordingDeleted
            // The id is sent as JSON text, so a string id arrives with its quotes.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "RecordingDeleted",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf("recording"),
                        listOf(EventParam("recordingId", Json.encodeToJsonElement(actual.recordingId.value)))
                    ),
                    true,
                    null
                )
            )
        }
    }
}
