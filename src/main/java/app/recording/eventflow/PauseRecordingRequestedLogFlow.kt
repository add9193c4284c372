package app.recording.eventflow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream pause request into exactly one analytics command, in upstream order. No
 * field of the event reaches the log, so params stay empty.
 */
public class PauseRecordingRequestedLogFlow(
    private val upstream: PauseRecordingRequestedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect starts its own upstream collection, so every collector logs the request on
        // its own.
        this.upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            value as CallRecordingsPageEvents.PauseRecordingRequested
            // This runs on the collector's coroutine, so an exception thrown downstream ends the
            // upstream collection.
            this.downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "PauseRecordingRequested",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "recording",
                            "request",
                        ),
                        emptyList(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
