/*
 * Turns each value from the cancelled-deletion upstream into exactly one analytics log command.
 * Collecting this flow collects the upstream through a wrapping collector. Each command is emitted
 * in the same coroutine as the upstream value, with no buffering, and in upstream order.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeletionCancelledFlow constructor(
    private val upstream: RecordingDeletionCancelledFlow,
) : Flow<LogEventCommand> {

    /**
     * Nothing runs until this is called, and each call starts a fresh upstream collection with its
     * own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DeletionCancelledCollector(collector))
    }

    // Turns each cancelled deletion into an analytics log command.
    class DeletionCancelledCollector constructor(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The upstream is typed loosely here, so every value it emits must be a
            // RecordingDeletionCancelled event. Any other value makes this cast throw a
            // ClassCastException, which ends the collection.
            value as CallRecordingsPageEvents.RecordingDeletionCancelled
            // The event's contents are not read, so every command is the same, built only from
            // these constant fields.
            downstream.emit(
                value =
                    LogEventCommand(
                        EventInfo(
                                "RecordingDeletionCancelled",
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
