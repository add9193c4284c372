/*
 * Narrows a stream of page events to only the position-change requests. Collecting this flow
 * collects the upstream through a filtering collector, so each match is passed on in upstream
 * order and every other event is dropped.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionChangeFlow(
    private val upstream: Flow<CallRecordingsPageEvents>
) : Flow<CallRecordingsPageEvents.PositionChangeRequested> {
    override suspend fun collect(
        collector: FlowCollector<CallRecordingsPageEvents.PositionChangeRequested>
    ) {
        upstream.collect(PositionChangeCollector(collector))
    }

    class PositionChangeCollector<T>(
        private val collector: FlowCollector<CallRecordingsPageEvents.PositionChangeRequested>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The type check also smart-casts value, so it can be emitted to the narrower
            // collector.
            if (value is CallRecordingsPageEvents.PositionChangeRequested) {
                collector.emit(value)
            }
        }
    }
}
