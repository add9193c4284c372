/*
 * Cold flow that, on each collect, runs the RecordingDeletionRequestFilter upstream through a new
 * RecordingDeletionRequestedCollector, producing one LogEventCommand per request.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingDeletionRequestedFlow(private val upstream: RecordingDeletionRequestFilter) :
    Flow<LogEventCommand> {

    override suspend fun collect(outCollector: FlowCollector<LogEventCommand>) {
        upstream.collect(RecordingDeletionRequestedCollector(outCollector))
    }
}
