/*
 * Turns each recharge-closed event from the upstream flow into one analytics log command, which is
 * emitted to whoever collects this flow.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeClosedMapper(
    private val upstream: Flow<RechargeEvent.RechargeClosed>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call re-collects upstream, and emit suspends until the downstream collector
        // handles the command.
        upstream.collect { event ->

            val tags = listOf(
                "telecom",
                "recharge"
            )

            // The event's own data is not read, so every closed event yields an identical command
            // with no parameters.
            val eventInfo = EventInfo(
                "RechargeClosed",
                "/RechargeEvent",
                "UNKNOWN",
                1,
                tags,
                emptyList<EventParam>()
            )

            collector.emit(
                LogEventCommand(
                    eventInfo,
                    true,
                    null
                )
            )
        }
    }
}
