/*
 * On each collect, runs the upstream through a new LoadedEventFilterCollector, so collectors get
 * only Loaded events.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedEventFilterFlow(
    private val upstream: Flow<*>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoadedEventFilterCollector(collector))
    }
}
