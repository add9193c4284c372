/*
 * Passes only RecordingDeleted events on to the wrapped collector and silently drops every other
 * value.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletedCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is CallRecordingsPageEvents.RecordingDeleted) {
            collector.emit(value)
        }
    }
}
