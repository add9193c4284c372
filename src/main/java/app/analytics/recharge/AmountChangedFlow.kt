/*
 * Maps each amount-change event from the recharge flow to one analytics log command. Collecting
 * this flow collects the upstream once and, for each upstream item, builds the event info and
 * forwards one command downstream. Nothing is buffered, so the upstream waits while the downstream
 * collector handles each command.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountChangedFlow(
    private val upstream: Flow<RechargeEvent.AmountChanged>,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<RechargeEvent.AmountChanged> {
            // The event's payload is never read, so every command emitted here carries the same
            // info.
            override suspend fun emit(value: RechargeEvent.AmountChanged) {
                val info =
                    EventInfo(
                        "AmountChanged",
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
