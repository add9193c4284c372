/*
 * Turns each incoming call-recordings page event into a single fixed analytics LogEventCommand and
 * emits it downstream, working as the per-item stage of PauseFailedMapFlow.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class PauseFailedMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<CallRecordingsPageEvents> {

    override suspend fun emit(value: CallRecordingsPageEvents) {
        // The unchecked cast throws ClassCastException for any other event subtype, so the
        // upstream must deliver only PauseRecordingFailed events. The event's own contents are
        // never read.
        value as CallRecordingsPageEvents.PauseRecordingFailed

        // Every event yields an identical command, so duplicate failures produce duplicate log
        // commands.
        downstream.emit(
            LogEventCommand(
                EventInfo(
                    "PauseRecordingFailed",
                    "/CallRecordingsPageEvents",
                    "UNKNOWN",
                    1,
                    listOf("recording", "failure"),
                    listOf()
                ),
                true,
                null
            )
        )
    }
}
