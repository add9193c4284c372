/*
 * Narrows an untyped upstream flow to its stop-success events and passes matching values through
 * unchanged.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents.StopRecordingSucceeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopSucceededFlow(
    private val upstream: Flow<Any>,
) : Flow<StopRecordingSucceeded> {
    override suspend fun collect(collector: FlowCollector<StopRecordingSucceeded>) {
        upstream.collect(StopSucceededCollector(collector))
    }

    private class StopSucceededCollector(
        private val downStream: FlowCollector<StopRecordingSucceeded>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of any other type are dropped silently, and nothing is emitted for them.
            if (value is StopRecordingSucceeded) {
                downStream.emit(value)
            }
        }
    }
}
