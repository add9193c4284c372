/*
 * Maps each RecordingDeletionRequested event to a LogEventCommand tagged recording and request,
 * then emits it downstream; no data from the event itself goes into the log.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletionRequestedCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Upstream only delivers deletion requests; anything else is an error.
        value as CallRecordingsPageEvents.RecordingDeletionRequested
        // No parameters are attached, so every request logs an identical EventInfo.
        val eventInfo = EventInfo(
            "RecordingDeletionRequested",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording", "request"),
            emptyList()
        )
        collector.emit(LogEventCommand(eventInfo, true, null))
    }
}
