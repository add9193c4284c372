/*
 * Filters an untyped event flow down to RecordingDeletionRequested values. Collection is passed to
 * source, and a wrapping collector forwards only the matching items, in order.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents.RecordingDeletionRequested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletionRequestFilter(
    private val source: Flow<Any?>
): Flow<RecordingDeletionRequested> {
    override suspend fun collect(downstream: FlowCollector<RecordingDeletionRequested>) {
        source.collect(RecordingDeletionRequestFilterCollector(downstream))
    }

    class RecordingDeletionRequestFilterCollector<T>(
        private val downstream: FlowCollector<RecordingDeletionRequested>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The when has no else branch, so every other value, null included, is skipped without
            // an error.
            when(value) {
                is RecordingDeletionRequested -> downstream.emit(value)
            }
        }
    }
}
