package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each PlayRecordingRequested event to an analytics log command.
class PlayRecordingRequestedLogFlow(val upstream: PlayRecordingRequestedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =upstream.collect(PlayRecordingRequestedCollector(collector))

    internal class PlayRecordingRequestedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any value that is not PlayRecordingRequested throws ClassCastException here and ends
            // the collection. Nothing from the event is read.
            val actual = value as CallRecordingsPageEvents.PlayRecordingRequested
            // The command is identical for every event, with no parameters, so logs show only how
            // often this event was requested.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "PlayRecordingRequested",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf("recording", "request"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
