/*
 * Narrows an untyped event stream to RechargeCompleted events. Collecting it collects the upstream
 * through a wrapper collector that passes on only matching values, so nothing runs until a caller
 * collects.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletedFlow(private val upstream: Flow<Any>) : Flow<RechargeEvent.RechargeCompleted> {
    override suspend fun collect(collector: FlowCollector<RechargeEvent.RechargeCompleted>) {
        upstream.collect(collector = CompletedCollector(collector))
    }

    class CompletedCollector(
        private val collector: FlowCollector<RechargeEvent.RechargeCompleted>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value, including other RechargeEvent kinds, is dropped silently, and a
            // suspending downstream emit holds back the upstream.
            if (value is RechargeEvent.RechargeCompleted) {
                collector.emit(value)
            }
        }
    }
}
