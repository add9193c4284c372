/*
 * Turns events from a PositionChangedFilter into LogEventCommands through
 * PositionChangedCollector, one command per event.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PositionChangedFlow(
    private val source: PositionChangedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call makes a new wrapper, so collections share nothing.
        source.collect(PositionChangedCollector(collector))
    }

}
