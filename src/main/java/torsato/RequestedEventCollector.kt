/*
 * Converts each wallet selector Requested event into one analytics log command tagged wallet and
 * selector, with the attemptRefresh flag as its only JSON-encoded parameter.
 */
package torsato

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.selector.WalletSelectorEvents.Requested
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class RequestedEventCollector(private val downstream: FlowCollector<LogEventCommand>) :
    FlowCollector<Requested> {
    override suspend fun emit(value: Requested) {
        val tags = listOf("wallet", "selector")

        val params = listOf(
        	EventParam("attemptRefresh", Json.encodeToJsonElement(value.attemptRefresh)),
        )

        val event = EventInfo("Requested", "/DalreNor", "UNKNOWN", 1, tags, params)

        // Emits exactly one command per incoming event and suspends until the downstream collector
        // accepts it.
        downstream.emit(LogEventCommand(event, true, null))
    }
}
