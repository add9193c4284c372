/*
 * Builds a cold Flow of log commands: each collect wraps the caller's collector in a
 * SearchCompletedCollector and collects upstream with it.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchCompletedFlow(
    private val upstream: SearchCompletedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SearchCompletedCollector(collector))
    }
}
