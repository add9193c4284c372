/*
 * On each collect, this cold flow keeps only the RefreshConfigsRequested items from upstream and
 * hands them to a new ConfigRefreshRequestCollector that wraps the caller's collector.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.filterIsInstance
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigRefreshRequestFlow(
    private val upstream: RefreshConfigsRequestedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<WalletEvents.RefreshConfigsRequested>().collect(ConfigRefreshRequestCollector(collector))
    }
}
