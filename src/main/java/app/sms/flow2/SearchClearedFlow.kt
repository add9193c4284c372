/*
 * Builds a LogEventCommand flow by collecting the SearchClearedFilterFlow upstream through a fresh
 * SearchClearedCollector, so each upstream event yields one command.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchClearedFlow(
    private val upstream: SearchClearedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(
            SearchClearedCollector(collector = collector)
        )
}
