/*
 * Turns each ChangePinRequested event into an analytics LogEventCommand tagged wallet and request,
 * with its onlyEPhone flag as a JSON parameter, and emits it downstream.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

// Maps each ChangePinRequested event to an analytics log command.
public class ChangePinRequestedCollector2(val downstream: FlowCollector<LogEventCommand>)
    : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    // Throws on null or any other type, so upstream must deliver only ChangePinRequested events.
    val event = value as WalletEvents.Home.ChangePinRequested
    val tags = listOf("wallet", "request")
    val onlyEPhone: Boolean? = event.onlyEPhone
    // A null flag encodes to JsonNull, and true encodes to JSON true.
    val element: JsonElement = Json.encodeToJsonElement(onlyEPhone)
    val params = listOf(EventParam("onlyEPhone", element))
    val info = EventInfo("ChangePinRequested", "/WalletEvents", "UNKNOWN", 1, tags, params)
    downstream.emit(LogEventCommand(info, true, null))
  }
}
