/*
 * Converts each airtime-purchase success event from an upstream flow into an analytics
 * LogEventCommand and emits it to the wrapped downstream collector. Each value is cast, an
 * EventInfo with a fixed name, path and tags is built around the amount and currency, and the
 * command is emitted.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class AirtimeBoughtSuccessCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast makes value usable as the success event for the rest of the method. Any other
        // type throws here, so upstream must deliver only success events.
        value as BankBuyAirtimeEvents.AirtimeBoughtSuccessfully
        val eventData = EventInfo(
            "AirtimeBoughtSuccessfully",
            "/BankBuyAirtime",
            "UNKNOWN",
            1,
            listOf("bank", "airtime"),
            listOf(
                EventParam(
                    "amount",
                    Json.Default.encodeToJsonElement(
                        value.amount
                    )
                ),
                EventParam(
                    "currency",
                    Json.Default.encodeToJsonElement(
                        value.currency
                    )
                )
            )
        )
        val item = LogEventCommand(eventData, true, null)
        collector.emit(item)
    }
}
