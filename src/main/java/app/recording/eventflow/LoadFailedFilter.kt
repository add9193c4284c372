/*
 * Narrows the page event stream to load failures, passing each match through unchanged and in its
 * original order.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadFailedFilter(
    private val upstream: Flow<CallRecordingsPageEvents>
): Flow<CallRecordingsPageEvents.LoadFailed> {
    override suspend fun collect(collector: FlowCollector<CallRecordingsPageEvents.LoadFailed>) {
        upstream.collect {
            // Every other event type is dropped; the smart cast lets it satisfy the narrowed
            // collector type.
            if (it is CallRecordingsPageEvents.LoadFailed) {
                collector.emit(it)
            }
        }
    }
}
