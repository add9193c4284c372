/*
 * Narrows an upstream flow of any element type to its
 * CallRecordingsPageEvents.PauseRecordingFailed values. Collecting this flow collects upstream
 * through a private Collector, which forwards each matching value downstream in upstream order and
 * drops the rest.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PauseRecordingFailedFilter(
    private val upstream: Flow<*>,
) : Flow<CallRecordingsPageEvents.PauseRecordingFailed> {

    override suspend fun collect(collector: FlowCollector<CallRecordingsPageEvents.PauseRecordingFailed>) {
        this.upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<CallRecordingsPageEvents.PauseRecordingFailed>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null values and other event types fail this check and are skipped without error.
            if (value is CallRecordingsPageEvents.PauseRecordingFailed) {
                this.downstream.emit(value)
            }
        }
    }
}
