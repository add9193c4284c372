/*
 * Turns a stream of load-request events into analytics log commands. Collecting this flow collects
 * the upstream through a wrapping collector, which emits one LogEventCommand downstream for each
 * upstream value. Nothing runs until it is collected.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each LoadRequested event to an analytics log command.
class CallRecordingsLoadRequestedLogFlow(val upstream: LoadRequestedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(LoadRequestedCollector(collector))

    internal class LoadRequestedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // This cast throws ClassCastException for any value that is not a LoadRequested, which
            // ends collection, so the upstream must emit only those events.
            val action2 = value as CallRecordingsPageEvents.LoadRequested
            // The command's contents are the same every time, because no field of the event is
            // read.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "LoadRequested",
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
