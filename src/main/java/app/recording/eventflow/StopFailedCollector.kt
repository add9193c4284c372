/*
 * Forwards only StopRecordingFailed events unchanged to the downstream collector and silently
 * drops every other event type.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class StopFailedCollector(
    private val downstream: FlowCollector<CallRecordingsPageEvents>
) : FlowCollector<CallRecordingsPageEvents> {

    override suspend fun emit(value: CallRecordingsPageEvents) {
        // Dropped events produce no emission, so the downstream may receive nothing at all.
        if (value is CallRecordingsPageEvents.StopRecordingFailed) {
            downstream.emit(value)
        }
    }
}
