/*
 * Maps each confirmed-deletion event from the filtered upstream to one analytics log command.
 * Collecting this flow collects the upstream through a wrapping collector. Commands are emitted in
 * upstream order, in the caller's coroutine, one for each event and without buffering.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeletionConfirmedFlow constructor(
    private val upstream: RecordingDeletionConfirmFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call starts its own upstream collection. The upstream must accept a
        // collector typed to RecordingDeletionConfirmed.
        upstream.collect(DeletionConfirmedCollector(collector))
    }

    // Turns each confirmed deletion into an analytics log command.
    class DeletionConfirmedCollector constructor(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<CallRecordingsPageEvents.RecordingDeletionConfirmed> {
        /**
         * The collector's type means values arrive already checked, so there is no runtime cast as
         * in the cancelled-deletion collector.
         */
        override suspend fun emit(value: CallRecordingsPageEvents.RecordingDeletionConfirmed) {
            // Only the event's arrival matters; its fields are ignored, and every command carries
            // the same constant EventInfo.
            downstream.emit(
                value =
                    LogEventCommand(
                        EventInfo(
                                "RecordingDeletionConfirmed",
                                "/CallRecordingsPageEvents",
                                "UNKNOWN",
                                1,
                                listOf("recording"),
                                listOf(),
                            ),
                        true,
                        null,
                    ),
            )
        }
    }
}
