/*
 * Forwards RecordingDeletionCancelled events unchanged to the wrapped collector and drops any
 * other value without error.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletionCancelledCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is CallRecordingsPageEvents.RecordingDeletionCancelled) {
            collector.emit(value)
        }
    }
}
