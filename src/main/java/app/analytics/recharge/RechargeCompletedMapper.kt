/*
 * Maps each recharge-completed event to one analytics log command whose single parameter records
 * the outcome as a JSON-encoded label.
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
import recharge.airtime.RechargeOutcome.IdleOutcome
import recharge.airtime.RechargeOutcome.Response

class RechargeCompletedMapper(
    private val upstream: Flow<RechargeEvent.RechargeCompleted>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->

            val tags = listOf(
                "telecom",
                "recharge",
                "success"
            )

            // The when has no else branch, so the result type admits only these two cases; an
            // IdleOutcome is logged as "Unknown".
            val outcome = when (event.result) {
                is Response -> "Response"
                is IdleOutcome -> "Unknown"
            }

            // A Kotlin String encodes to a JSON string primitive, so a Response outcome becomes
            // the parameter result = "Response".
            val params = listOf(
                EventParam("result", Json.encodeToJsonElement(outcome))
            )

            // The sibling recharge mappers pass "UNKNOWN" in this position, but this event passes
            // "USER".
            val eventInfo = EventInfo(
                "RechargeRequestComplete",
                "/RechargeEvent",
                "USER",
                1,
                tags,
                params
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
