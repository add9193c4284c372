/*
 * Keeps only successful position changes from the page event stream, forwarding each unchanged and
 * in the order received.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionChangedFilter(
    private val upstream: Flow<CallRecordingsPageEvents>
): Flow<CallRecordingsPageEvents.PositionChanged> {
    override suspend fun collect(collector: FlowCollector<CallRecordingsPageEvents.PositionChanged>) {
        upstream.collect {
            // Any other event is skipped without error; the type check narrows it so emit accepts
            // it.
            if (it is CallRecordingsPageEvents.PositionChanged) {
                collector.emit(it)
            }
        }
    }
}
