package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ShowContentAccepted events; each collect call collects upstream again.
 */
class ShowContentAcceptedFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        return upstream.collect(ShowContentAcceptedCollector(downstream))
    }
}
