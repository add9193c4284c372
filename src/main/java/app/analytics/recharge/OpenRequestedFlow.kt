/*
 * Exposes only the RechargeOpenRequested events of an untyped upstream Flow, running the type test
 * inside a nested collector instead of an operator chain.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenRequestedFlow(private val upstream: Flow<Any>) : Flow<RechargeEvent.RechargeOpenRequested> {
    override suspend fun collect(collector: FlowCollector<RechargeEvent.RechargeOpenRequested>) {
        // Each collection builds a new OpenRequestedCollector, so separate collections share no
        // state.
        upstream.collect(collector = OpenRequestedCollector(collector))
    }

    class OpenRequestedCollector(
        private val collector: FlowCollector<RechargeEvent.RechargeOpenRequested>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is RechargeEvent.RechargeOpenRequested) {
                collector.emit(value)
            }
        }
    }
}
