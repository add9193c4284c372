/*
 * Each collect call subscribes to ChangeCurrentPageFlow again through a fresh PageChangeCollector,
 * yielding one LogEventCommand per page change.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageChangeFlow(
    private val upstream: ChangeCurrentPageFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PageChangeCollector(collector))
    }
}
