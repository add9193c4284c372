/*
 * Turns each upstream Unit signal into a fresh fetch from the service and passes the fetched list
 * downstream only when the fetch succeeds. A failed fetch emits nothing for that signal, and
 * collection carries on with the next one.
 */
package telephony.sim

import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullMappingFlow(
    private val upstream: Flow<Unit>,
    private val service: SimSubscriptionServiceImpl,
) : Flow<List<SimSubscription>> {
    override suspend fun collect(collector: FlowCollector<List<SimSubscription>>) {
        upstream.collect(NotNullMappingCollector(collector, service))
    }

    class NotNullMappingCollector(
        private val downstream: FlowCollector<List<SimSubscription>>,
        private val service: SimSubscriptionServiceImpl,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            service
                .fetchRecommendations()
                .getOrNull()
                ?.let { downstream.emit(it) }
        }
    }
}
