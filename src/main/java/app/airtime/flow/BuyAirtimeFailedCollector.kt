/*
 * Converts each failed-purchase event from an upstream flow into an analytics LogEventCommand and
 * emits it to the wrapped downstream collector. Each value is cast, an EventInfo with a fixed
 * name, path and tags is built around forSelf and the failure, and the command is emitted.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class BuyAirtimeFailedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast makes value usable as the failure event. Any other type throws, so upstream
        // must deliver only BuyAirtimeFailed events.
        value as BankBuyAirtimeEvents.BuyAirtimeFailed
        val eventData = EventInfo(
            "BuyAirtimeFailed",
            "/BankBuyAirtime",
            "UNKNOWN",
            1,
            listOf("bank", "airtime"),
            listOf(
                EventParam(
                    "forSelf",
                    Json.Default.encodeToJsonElement(
                        value.forSelf
                    )
                ),
                EventParam(
                    "failure",
                    Json.Default.encodeToJsonElement(
                        value.failure.describe()
                    )
                ),
            )
        )
        val item = LogEventCommand(eventData, true, null)
        collector.emit(item)
    }
}
