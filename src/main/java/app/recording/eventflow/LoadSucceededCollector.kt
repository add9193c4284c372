/*
 * Turns each LoadSucceeded page event into an analytics LogEventCommand that records how many
 * recordings were loaded, then forwards it to the wrapped collector.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class LoadSucceededCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Throws ClassCastException for any other value, so upstream must deliver only
        // LoadSucceeded events.
        val succeeded = value as CallRecordingsPageEvents.LoadSucceeded
        // The count is sent as a JSON number, so 3 loaded recordings give recording_count 3.
        val eventInfo = EventInfo(
            "LoadSucceeded",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording", "success"),
            listOf(EventParam("recording_count", Json.encodeToJsonElement(succeeded.recordings.size)))
        )
        collector.emit(LogEventCommand(eventInfo, true, null))
    }
}
