/*
 * Filters a loosely typed upstream down to LoadRequested events and passes them on unchanged, in
 * their original order. Collection is driven from the caller's collect call.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadRequestedFlow constructor(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the caller's collector and collects the upstream again.
        upstream.collect(LoadRequestedCollector(collector))
    }

    // Passes on only LoadRequested events.
    class LoadRequestedCollector constructor(
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and all other event types fail this check and are dropped without any error.
            if (value is CallRecordingsPageEvents.LoadRequested) {
                downstream.emit(
                    value = value,
                )
            }
        }
    }
}
