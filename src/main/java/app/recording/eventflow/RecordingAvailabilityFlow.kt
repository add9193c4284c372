/*
 * Maps each page state from the upstream to its isRecordingAvailable flag, emitting one Boolean
 * per state with no removal of repeated values.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingAvailabilityFlow(
    private val upstream: Flow<CallRecordingsPageState>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(RecordingAvailabilityCollector(collector))
    }

    class RecordingAvailabilityCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The generic T is cast back to the upstream's state type so the flag can be read.
            collector.emit((value as CallRecordingsPageState).isRecordingAvailable)
        }
    }
}
