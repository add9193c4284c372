/*
 * Forwards only PauseRecordingSucceeded events unchanged to the downstream collector and silently
 * drops every other event.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class PauseSucceededCollector(
    private val downstream: FlowCollector<CallRecordingsPageEvents>
) : FlowCollector<CallRecordingsPageEvents> {

    override suspend fun emit(value: CallRecordingsPageEvents) {
        // The type check needs no cast, so unrelated events pass through without error.
        if (value is CallRecordingsPageEvents.PauseRecordingSucceeded) {
            downstream.emit(value)
        }
    }
}
