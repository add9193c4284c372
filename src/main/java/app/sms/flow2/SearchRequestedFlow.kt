/*
 * Builds a LogEventCommand flow by collecting the SearchRequestedFilterFlow upstream through a
 * fresh SearchRequestedCollector, so each upstream event yields one command.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchRequestedFlow(
    private val upstream: SearchRequestedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(
            SearchRequestedCollector(collector = collector)
        )
}
