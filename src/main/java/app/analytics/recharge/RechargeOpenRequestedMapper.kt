/*
 * Maps each recharge-open-requested event to one analytics log command tagged "request", whose
 * only parameter is the event's rechargeFor value, JSON-encoded.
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

class RechargeOpenRequestedMapper(
    private val upstream: Flow<RechargeEvent.RechargeOpenRequested>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->

            val tags = listOf(
                "telecom",
                "recharge",
                "request"
            )

            // encodeToJsonElement picks the serializer from rechargeFor's static type, so that
            // type must be serializable or this throws; the exception then propagates out of
            // collect.
            val params = listOf(
                EventParam("rechargeFor", Json.encodeToJsonElement(event.rechargeFor))
            )

            val eventInfo = EventInfo(
                "RechargeOpenRequested",
                "/RechargeEvent",
                "UNKNOWN",
                1,
                tags,
                params
            )

            // One command is emitted for each upstream event, and emit suspends until downstream
            // handles it.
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
