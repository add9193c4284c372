/*
 * Wraps a downstream collector and forwards only RechargeOpened and RechargeOpenFailed events,
 * dropping all other recharge events.
 */
package app.ephone.actions

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RechargeEventFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        //pass on only the events that settle an open request
        val event = value as RechargeEvent
        when (event) {
            is RechargeEvent.RechargeOpened,
            is RechargeEvent.RechargeOpenFailed -> {
                collector.emit(value)
            }
            else -> Unit
        }
    }
}
