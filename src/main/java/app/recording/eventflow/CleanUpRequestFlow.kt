/*
 * Maps each clean-up request from source to an analytics LogEventCommand with no parameters. A
 * wrapping collector forwards one command per event, in order.
 */
package app.recording.eventflow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents.CleanUpRequested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CleanUpRequestFlow(private val source: CleanUpRequestFilterFlow): Flow<LogEventCommand> {
    override suspend fun collect(downstream: FlowCollector<LogEventCommand>) {
        source.collect(CleanUpRequestFlowCollector(downstream))
    }

    class CleanUpRequestFlowCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast serves only as a type check: a value other than CleanUpRequested throws
            // ClassCastException before any command is emitted.
            @Suppress("UNUSED_VARIABLE")
            val event = value as CleanUpRequested
            // The event has no parameters, so the list is empty and only the recording and request
            // tags identify it.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "CleanUpRequested",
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
