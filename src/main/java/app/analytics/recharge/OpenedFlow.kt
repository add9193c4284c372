/*
 * Yields the RechargeOpened events of an untyped upstream Flow, with the nested collector doing
 * the type check and passing matches on.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedFlow(private val upstream: Flow<Any>) : Flow<RechargeEvent.RechargeOpened> {
    override suspend fun collect(collector: FlowCollector<RechargeEvent.RechargeOpened>) {
        upstream.collect(collector = OpenedCollector(collector))
    }

    class OpenedCollector(
        private val collector: FlowCollector<RechargeEvent.RechargeOpened>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The is-check also smart-casts value, so emit receives it already typed as
            // RechargeOpened.
            if (value is RechargeEvent.RechargeOpened) {
                collector.emit(value)
            }
        }
    }
}
