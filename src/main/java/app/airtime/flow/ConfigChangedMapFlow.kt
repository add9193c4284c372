/*
 * Turns each config-change event from an airtime event flow into one analytics log command.
 * Nothing runs until collect, which subscribes to the upstream and emits exactly one
 * LogEventCommand per upstream value.
 */
package app.airtime.flow

import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

class ConfigChangedMapFlow(private val upstream: BankBuyAirtimeEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The upstream must emit only ConfigChanged values; any other type makes this cast
                // throw ClassCastException, which ends the collect.
                val typed = value as BankBuyAirtimeEvents.ConfigChanged
                // A new EventInfo is built per event; every argument is fixed except the config
                // parameter.
                val eventInfo = EventInfo(
                    "ConfigChanged",
                    "/BankBuyAirtime",
                    "UNKNOWN",
                    1,
                    listOf("bank", "airtime"),
                    listOf(
                        EventParam(
                            "config",
                            // The config id is sent JSON-encoded
                            Json.encodeToJsonElement(typed.config.id)
                        )
                    )
                )
                val logEventCommand = LogEventCommand(eventInfo, true, null)
                collector.emit(logEventCommand)
            }
        })
    }
}
