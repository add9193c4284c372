package app.recording.eventflow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream succeeded event into exactly one analytics command, in upstream order. No
 * field of the event reaches the log, so params stay empty.
 */
public class PlayRecordingSucceededLogFlow(
    private val upstream: PlayRecordingSucceededFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect starts its own upstream collection, so every collector logs the event on
        // its own.
        this.upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            value as CallRecordingsPageEvents.PlayRecordingSucceeded
            // This runs on the collector's coroutine, so an exception thrown downstream ends the
            // upstream collection.
            this.downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "PlayRecordingSucceeded",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "recording",
                            "success",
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
