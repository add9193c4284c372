/*
 * Logs buy-for-others requests. Each upstream value is cast to
 * BankBuyAirtimeEvents.BuyForOthersRequested and becomes one LogEventCommand whose single "config"
 * parameter is the JSON encoding of config.id. BuyForOthersRequestedFlow creates one of these per
 * collection.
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

class BuyForOthersRequestedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Casting the unconstrained T throws ClassCastException for any other event type.
        value as BankBuyAirtimeEvents.BuyForOthersRequested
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
                    "config",
                    Json.encodeToJsonElement(config.id)
                )
            )
            // The JSON element's shape follows the static type of config.id, so changing that type
            // changes what gets logged.
            val eventInfo = EventInfo(
                "BuyForOthersRequested",
                "/BankBuyAirtime",
                "UNKNOWN",
                1,
                tags,
                params
            )
            // This call suspends until the downstream collector handles the command, so slow
            // logging holds back the upstream.
            collector.emit(
                LogEventCommand(eventInfo, true, null)
            )
        }
    }
}
