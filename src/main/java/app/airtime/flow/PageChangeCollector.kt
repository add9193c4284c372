/*
 * Logs page changes. Each upstream value is cast to BankBuyAirtimeEvents.ChangeCurrentPage and
 * becomes one LogEventCommand whose "page" parameter is the JSON encoding of page.name, not of the
 * page object. PageChangeFlow wraps downstream collectors in this class.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PageChangeCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unconstrained, so any other event type fails here with ClassCastException.
        value as BankBuyAirtimeEvents.ChangeCurrentPage
        with(
            value
        ) {
            val tags = listOf(
                "bank",
                "airtime",
            )
            // parameter values are JSON-encoded
            val params = listOf<EventParam>(
                EventParam(
                    "page",
                    Json.encodeToJsonElement(page.name)
                )
            )
            // The logged event name is "ChangeCurrentPage", not this class's name, so analytics
            // queries must use that string.
            val eventInfo = EventInfo(
                "ChangeCurrentPage",
                "/BankBuyAirtime",
                "UNKNOWN",
                1,
                tags,
                params
            )
            collector.emit(
                LogEventCommand(eventInfo, true, null)
            )
        }
    }
}
