/*
 * Narrows an untyped event flow to RecordingDeletionConfirmed values: collecting it collects
 * source and forwards only the matching items, in order.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents.RecordingDeletionConfirmed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletionConfirmFilter(private val source: Flow<Any?>): Flow<RecordingDeletionConfirmed> {
    override suspend fun collect(downstream: FlowCollector<RecordingDeletionConfirmed>) {
        source.collect(RecordingDeletionConfirmFilterCollector(downstream))
    }

    class RecordingDeletionConfirmFilterCollector<T>(
        private val downstream: FlowCollector<RecordingDeletionConfirmed>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values that do not match, including null, are dropped silently rather than failing,
            // because the when has no other branch.
            when(value) {
                is RecordingDeletionConfirmed -> downstream.emit(value)
            }
        }
    }
}
