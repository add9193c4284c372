package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Turns each RechargeOtherStarted event into one analytics command with its phoneNumber and amount, so upstream must be
 * pre-filtered to that type.
 */
class RechargeOtherStartedMapFlow(private val upstream: Flow<AirtimeHomePageEvent?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RechargeOtherStartedMapCollector(collector))
    }

    class RechargeOtherStartedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent?> {
        override suspend fun emit(value: AirtimeHomePageEvent?) {
            // Any other event type throws ClassCastException here, which escapes collect.
            val event = value as AirtimeHomePageEvent.RechargeOtherStarted
            downstream.emit(LogEventCommand(
                EventInfo(
                    "RechargeOtherStarted",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf(
                        EventParam("phoneNumber", Json.encodeToJsonElement(event.phoneNumber.toString())),
                        EventParam("amount", Json.encodeToJsonElement(event.amount.value))
                    )
                ),
                true,
                null))
        }
    }
}
