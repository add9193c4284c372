/*
 * Connects the play-previous request flow to its event collector, so collecting this flow yields
 * one LogEventCommand for each request the source emits.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayPrevRecordingEvents(
    private val source: PlayPrevRequestFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(PlayPrevRecordingEventCollector(collector) as FlowCollector<Any>)
    }
}
