/*
 * Forwards only PlayNextRecordingRequested events, unchanged, to the wrapped collector.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

internal class PlayNextRequestCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // There is no else branch, so any other value is dropped without an error.
        when (value) {
            is CallRecordingsPageEvents.PlayNextRecordingRequested -> {
                collector.emit(value)
            }
        }
    }
}
