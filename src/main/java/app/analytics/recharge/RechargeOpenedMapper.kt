/*
 * Maps each recharge-opened event to one analytics log command with fixed tags and no parameters,
 * emitted downstream as events arrive.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeOpenedMapper(
    private val upstream: Flow<RechargeEvent.RechargeOpened>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->

            val tags = listOf(
                "telecom",
                "recharge",
                "success"
            )

            // Nothing from the event is read, so every opened event produces the same command.
            val eventInfo = EventInfo(
                "RechargeOpened",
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
