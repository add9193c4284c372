/*
 * Passes on only position-change failures from the page events, keeping their order and emitting
 * each one exactly once.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionChangeFailedFilter(
    private val upstream: Flow<CallRecordingsPageEvents>
): Flow<CallRecordingsPageEvents.PositionChangeFailed> {
    override suspend fun collect(collector: FlowCollector<CallRecordingsPageEvents.PositionChangeFailed>) {
        upstream.collect {
            // Non-matching events are discarded; after the is check the compiler treats it as
            // PositionChangeFailed.
            if (it is CallRecordingsPageEvents.PositionChangeFailed) {
                collector.emit(it)
            }
        }
    }
}
