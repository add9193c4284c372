/*
 * Turns each airtime home page event into an analytics LogEventCommand named RechargeForChanged,
 * carrying the event's rechargeFor name as its only parameter. A collector wrapped around the
 * downstream one does the mapping as upstream items arrive, one command per event.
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

class RechargeForChangedMapFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RechargeForChangedMapCollector(collector))
    }
    
    class RechargeForChangedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // This is an unchecked cast, so upstream must deliver only RechargeForChanged events:
            // any other subtype throws ClassCastException and ends the collection.
            val event = value as AirtimeHomePageEvent.RechargeForChanged
            downstream.emit(LogEventCommand(
                eventInfo = EventInfo(
                    "RechargeForChanged",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf(
                        EventParam("rechargeFor", Json.encodeToJsonElement(event.rechargeFor.name)))
                ),
                true,
                null))
        }
    }
}
