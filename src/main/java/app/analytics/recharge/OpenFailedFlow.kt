/*
 * Filters a Flow of Any down to RechargeOpenFailed events. It is cold: each collect call collects
 * the upstream again with a fresh OpenFailedCollector, and values reach the caller in upstream
 * order.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenFailedFlow(private val upstream: Flow<Any>) : Flow<RechargeEvent.RechargeOpenFailed> {
    override suspend fun collect(collector: FlowCollector<RechargeEvent.RechargeOpenFailed>) {
        upstream.collect(collector = OpenFailedCollector(collector))
    }

    class OpenFailedCollector(
        private val collector: FlowCollector<RechargeEvent.RechargeOpenFailed>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values that do not match never reach the wrapped collector.
            if (value is RechargeEvent.RechargeOpenFailed) {
                collector.emit(value)
            }
        }
    }
}
