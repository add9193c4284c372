/*
 * Flow that re-collects its upstream on each collect, keeping only TryAgainFailed events via
 * TryAgainFailedCollector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TryAgainFailedFilter(
    val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TryAgainFailedCollector<Any?>(collector))
    }
}
