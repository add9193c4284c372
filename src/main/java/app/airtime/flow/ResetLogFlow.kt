package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One analytics command is emitted for every value the upstream produces.
 */
class ResetLogFlow(
    private val upstream: ResetFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ResetCollector(collector))
    }
}
