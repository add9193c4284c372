/*
 * Maps pause-success events from the upstream flow into analytics log commands, one command per
 * event. The private collector sits between the upstream and the caller's collector, so mapping
 * runs in the collecting coroutine without buffering, and each collect starts a new upstream
 * collection.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents.PauseRecordingSucceeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PauseRecordingFlow(
    private val upstream: PauseSucceededFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PauseRecordingCollector(collector))
    }

    private class PauseRecordingCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<CallRecordingsPageEvents> {
        override suspend fun emit(value: CallRecordingsPageEvents) {
            // Precondition: the upstream emits only PauseRecordingSucceeded, because any other
            // event fails this cast with ClassCastException and ends the whole collection.
            value as PauseRecordingSucceeded
            // The event's own data is never read, so every command carries the same fixed name,
            // path and tags.
            val logEventCommand = LogEventCommand(
                EventInfo(
                    "PauseRecordingSucceeded",
                    "/CallRecordingsPageEvents",
                    "UNKNOWN",
                    1,
                    listOf("recording", "success"),
                    emptyList(),
                ),
                true,
                null,
            )
            downstream.emit(logEventCommand)
        }
    }
}
