package app.recording.eventflow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement

internal class LoadFailedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other type throws ClassCastException, so the source must deliver only LoadFailed
        // events.
        value as CallRecordingsPageEvents.LoadFailed
        val format = Json
        // The failure, as text, is this event's only parameter; the tags mark a recording failure.
        val event = EventInfo(
            "LoadFailed",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording", "failure"),
            listOf(
                // The failure (RecordingError has no message) is sent as its text, JSON-encoded as a string
                EventParam("failure", format.encodeToJsonElement(value.failure.toString()))
            ),
        )
        val command = LogEventCommand(event, true, null)
        collector.emit(command)
    }
}
