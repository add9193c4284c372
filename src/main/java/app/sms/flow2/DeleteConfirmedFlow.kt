package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each delete Confirmed event from the upstream flow
 * to a LogEventCommand for analytics.
 */
class DeleteConfirmedFlow(
    private val upstream: DeleteConfirmedFilterFlow
) : Flow<LogEventCommand> {
    /**
     * Upstream must emit only Confirmed values, since the wrapped collector casts each one.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DeleteConfirmedCollector(collector))
    }
}
