package app.ephone.actions

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each settling event into a Boolean: true for RechargeOpened, false for RechargeOpenFailed.
 */
internal class RechargeOpenedMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        //true when the event reports the recharge as opened
        val event = value as RechargeEvent
        collector.emit(event is RechargeEvent.RechargeOpened)
    }
}
