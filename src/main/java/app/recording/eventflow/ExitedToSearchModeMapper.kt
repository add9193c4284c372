/*
 * Maps an ExitedToSearchModeFlow to a flow of analytics commands by collecting it through
 * ExitedToSearchModeCollector, giving one command per upstream value.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExitedToSearchModeMapper(
    private val upstream: ExitedToSearchModeFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Upstream is collected afresh on each collect call.
        upstream.collect(
            ExitedToSearchModeCollector(
                collector
            )
        )
    }
}
