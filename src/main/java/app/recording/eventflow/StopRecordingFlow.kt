/*
 * Turns stop-request events from the upstream flow into analytics log commands, one per event. It
 * wraps the caller's collector in a private mapping collector, and each collect starts a new
 * upstream collection.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents.StopRecordingRequested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopRecordingFlow(
    private val upstream: StopRequestedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(StopRecordingCollector(collector))
    }

    private class StopRecordingCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<CallRecordingsPageEvents> {
        override suspend fun emit(value: CallRecordingsPageEvents) {
            // Precondition: the upstream emits only StopRecordingRequested, since any other event
            // fails this cast with ClassCastException and stops collection.
            value as StopRecordingRequested
            // Built from constants alone, so every request logs an identical command tagged as a
            // recording request.
            val logEventCommand = LogEventCommand(
                EventInfo(
                    "StopRecordingRequested",
                    "/CallRecordingsPageEvents",
                    "UNKNOWN",
                    1,
                    listOf("recording", "request"),
                    emptyList(),
                ),
                true,
                null,
            )
            downstream.emit(logEventCommand)
        }
    }
}
