/*
 * Turns each all-numbers-requested event from the upstream filter flow into one analytics
 * LogEventCommand. Collecting the outer flow collects the upstream through a wrapping collector,
 * which maps every event and passes it straight to the downstream collector.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class FetchAllPhoneNumbersRequestedFlow(private val upstream: FetchAllRequestedFilterFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call starts its own collection of the upstream and returns only when that
        // collection finishes or throws.
        upstream.collect(FetchAllPhoneNumbersRequestedCollector(collector = collector))
    }

    class FetchAllPhoneNumbersRequestedCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested> {
        override suspend fun emit(value: FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested) {
            // Only value.hidden is read from the event; it is encoded to a JsonElement and sent as
            // the single hidden param.
            LogEventCommand(
                EventInfo(
                    "requested_all",
                    "/FetchPhoneNumberEvent",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "fetchPhone"),
                    listOf(EventParam("hidden", Json.encodeToJsonElement(value.hidden)))
                ),
                true,
                null
            ).let {
                collector.emit(it)
            }
        }
    }
}
