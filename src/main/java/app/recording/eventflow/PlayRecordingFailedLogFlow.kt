package app.recording.eventflow

import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Turns each upstream failure event into one analytics command, in order. The command carries a
 * single "failure" param.
 */
public class PlayRecordingFailedLogFlow(
    private val upstream: PlayRecordingFailedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect starts its own upstream collection, so every collector logs the failure on
        // its own.
        this.upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            value as CallRecordingsPageEvents.PlayRecordingFailed
            // The failure is encoded before emit. If encoding throws, the exception ends the
            // collection and this event is never logged.
            this.downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "PlayRecordingFailed",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "recording",
                            "failure",
                        ),
                        // the failure description is sent JSON-encoded
                        params = listOf(
                            EventParam("failure", Json.encodeToJsonElement(value.failure.toString())),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
