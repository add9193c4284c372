/*
 * Maps each recharge-open-failed event to one analytics log command that carries the failure's
 * description as its only parameter, emitted downstream in the order events arrive.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class RechargeOpenFailedMapper(
    private val upstream: Flow<RechargeEvent.RechargeOpenFailed>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->

            val tags = listOf(
                "telecom",
                "recharge",
                "failure"
            )

            // describe() runs for each event and its result is JSON-encoded; an exception here
            // propagates out of collect and stops the mapping.
            val params = listOf(
                EventParam("failure", Json.encodeToJsonElement(event.failure.describe()))
            )

            val eventInfo = EventInfo(
                "RechargeOpenFailed",
                "/RechargeEvent",
                "UNKNOWN",
                1,
                tags,
                params
            )

            // Emit suspends until the collector has handled this command, and only then is the
            // next upstream event taken.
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
