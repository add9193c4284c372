/*
 * Filters an untyped event stream down to pause-recording requests. Its collect wraps the
 * downstream collector in a nested one that forwards matches and drops the rest.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only PauseRecordingRequested events.
class PauseRecordingRequestedFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(PauseRecordingRequestedCollector(collector))

    internal class PauseRecordingRequestedCollector<T>(private val downstream: FlowCollector<Any?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null and every other event fail this check and are skipped without error. A match is
            // forwarded as the same object.
            if (value is CallRecordingsPageEvents.PauseRecordingRequested) {
                downstream.emit(value)
            }
        }
    }
}
