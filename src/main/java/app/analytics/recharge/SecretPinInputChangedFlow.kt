/*
 * Turns each secret PIN input change event into a fixed analytics log command, one per event,
 * emitted in the collecting coroutine as the upstream delivers it.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecretPinInputChangedFlow(

    private val upstream:Flow<RechargeEvent.SecretPinInputChanged>,):Flow<LogEventCommand>{

    override suspend fun collect(
        collector:FlowCollector<LogEventCommand>,)=upstream.collect(
        object: FlowCollector<RechargeEvent.SecretPinInputChanged>{

            // The event value is never read and the parameter list is empty, so the command
            // records only that a change happened.
            override suspend fun emit(value:RechargeEvent.SecretPinInputChanged){

                val info=EventInfo(
                    "SecretPinInputChanged",
                    "/RechargeEvent",
                    "UNKNOWN",
                    1,
                    listOf("telecom","recharge",),
                    emptyList())

                collector.emit(LogEventCommand(
                    info,
                    true,
                    null))
            }
        })
}
