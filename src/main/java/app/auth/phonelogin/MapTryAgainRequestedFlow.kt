/*
 * Chains after FilterTryAgainRequestedFlow, so every value that reaches
 * TryAgainRequestedMapCollector has already passed its type check and the cast there holds.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapTryAgainRequestedFlow(
    private val upstream: FilterTryAgainRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TryAgainRequestedMapCollector(collector))
    }
}
