/*
 * Turns each play-next request into one analytics log command built from fixed values. The
 * request's own content is never read, so every request yields the same command.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class PlayNextRecordingEventCollector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<CallRecordingsPageEvents.PlayNextRecordingRequested> {
    override suspend fun emit(value: CallRecordingsPageEvents.PlayNextRecordingRequested) {
        // A new EventInfo is built on every emit. Its name, path and tags are constants, so each
        // request gets a separate object holding the same values.
        val eventInfo = EventInfo(
            "PlayNextRecordingRequested",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording", "request"),
            emptyList()
        )
        collector.emit(LogEventCommand(eventInfo, true, null))
    }
}
