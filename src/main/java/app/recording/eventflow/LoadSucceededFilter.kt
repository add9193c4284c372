package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only LoadSucceeded events, typed as such. Everything else from upstream is dropped.
 */
class LoadSucceededFilter(
    private val upstream: Flow<CallRecordingsPageEvents>
): Flow<CallRecordingsPageEvents.LoadSucceeded> {
    override suspend fun collect(collector: FlowCollector<CallRecordingsPageEvents.LoadSucceeded>) {
        upstream.collect {
            if (it is CallRecordingsPageEvents.LoadSucceeded) {
                collector.emit(it)
            }
        }
    }
}
