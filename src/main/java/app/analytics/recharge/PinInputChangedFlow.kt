/*
 * Turns a stream of PIN-input change events into analytics log commands, one for each event.
 * Nothing runs until collect is called, and each call subscribes to the upstream afresh and emits
 * in the caller's coroutine, so collecting twice logs the upstream events twice.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinInputChangedFlow(
    private val upstream: Flow<RechargeEvent.PinInputChanged>,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<RechargeEvent.PinInputChanged> {
            // Only the arrival of an event is recorded: the value is ignored and the parameter
            // list is empty, so nothing from the event reaches the command.
            override suspend fun emit(value: RechargeEvent.PinInputChanged) {
                val info =
                    EventInfo(
                        "PinInputChanged",
                        "/RechargeEvent",
                        "UNKNOWN",
                        1,
                        listOf(
                                "telecom", "recharge",
                            ),
                        emptyList(),
                    )

                collector.emit(
                    LogEventCommand(
                        info,
                        true,
                        null,
                    ),
                )
            }
        },
    )
}
