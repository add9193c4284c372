package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream LinkWalletSucceeded event to an analytics log command.
class LinkWalletSucceededFlow<T>(private val upstream: Flow<T>) :
    Flow<LogEventCommand> {
    /**
     * Each collect wraps the downstream collector in a new one, so every collection re-runs
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(LinkWalletSucceededCollector(collector))
    }
}
