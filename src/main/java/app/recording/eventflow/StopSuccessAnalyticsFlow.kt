/*
 * Emits one analytics log command for each stop-recording success event from StopSucceededFlow, in
 * arrival order. Unlike the failure flow, the command carries no parameters, so only the arrival
 * of an event matters, not its contents.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopSuccessAnalyticsFlow(
    private val upstream: StopSucceededFlow
) : Flow<@JvmSuppressWildcards LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(StopSuccessAnalyticsCollector(collector))
    }

    class StopSuccessAnalyticsCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type: a value that is not StopRecordingSucceeded throws
            // ClassCastException before any command is emitted.
            value as CallRecordingsPageEvents.StopRecordingSucceeded
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "StopRecordingSucceeded",
                        "/CallRecordingsPageEvents",
                        "UNKNOWN",
                        1,
                        listOf("recording", "success"),
                        listOf()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
