/*
 * Connects the play-next request flow to its event collector, so collecting this flow yields one
 * LogEventCommand for each request the source emits.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayNextRecordingEvents(
    private val source: PlayNextRequestFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(PlayNextRecordingEventCollector(collector) as FlowCollector<Any>)
    }
}
