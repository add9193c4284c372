/*
 * Makes collecting the refresh-request flow yield one log command per upstream value, each built
 * by ChildBalanceRefreshCollector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildBalanceRefreshMapper(
    private val upstream: RefreshChildAccountBalanceRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ChildBalanceRefreshCollector(collector))
    }
}
