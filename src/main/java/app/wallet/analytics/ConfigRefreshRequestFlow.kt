package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each refresh request from upstream into one analytics event, in upstream order.
 */
class ConfigRefreshRequestFlow(
    private val upstream: RefreshConfigsRequestedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ConfigRefreshRequestCollector(collector))
    }
}
