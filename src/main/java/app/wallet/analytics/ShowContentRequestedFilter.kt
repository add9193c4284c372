package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ShowContentRequested events; each collect call collects upstream again.
 */
class ShowContentRequestedFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        return upstream.collect(ShowContentRequestedCollector(downstream))
    }
}
