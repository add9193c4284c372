/*
 * Each collect re-collects upstream through a RecordingDeletionCancelledCollector, so only
 * cancellation events reach the caller.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletionCancelledFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(outCollector: FlowCollector<Any>) {
        upstream.collect(RecordingDeletionCancelledCollector(outCollector))
    }
}
