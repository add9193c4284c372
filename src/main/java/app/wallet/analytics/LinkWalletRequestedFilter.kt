package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only LinkWalletRequested events; each collect call collects upstream again.
 */
class LinkWalletRequestedFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        return upstream.collect(LinkWalletRequestedCollector(downstream))
    }
}
