/*
 * Maps each airtime home page event to a RechargeSucceeded analytics LogEventCommand tagged
 * service, airtime and success, with result.remainingBalance as its only parameter. The mapping
 * runs in a collector wrapped around the downstream one on every collect call.
 */
package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class RechargeSucceededMapFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RechargeSucceededMapCollector(collector))
    }
    
    class RechargeSucceededMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // Upstream must already be filtered to RechargeSucceeded, because any other subtype
            // makes this cast throw ClassCastException and end the collection.
            val event = value as AirtimeHomePageEvent.RechargeSucceeded
            downstream.emit(LogEventCommand(
                eventInfo = EventInfo(
                    "RechargeSucceeded",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "success"),
                    listOf(
                        EventParam("remainingBalance", Json.encodeToJsonElement(event.result.remainingBalance))
                    )
                ),
                true,
                null))
        }
    }
}
