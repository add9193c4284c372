/*
 * Flow that re-collects its upstream on each collect, keeping only TryAgainSucceeded events via
 * TryAgainSucceededCollector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TryAgainSucceededFilter(
    val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TryAgainSucceededCollector<Any?>(collector))
    }
}
