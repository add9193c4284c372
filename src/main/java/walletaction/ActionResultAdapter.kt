package walletaction

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class ActionResultAdapter(
  upstream: SuccessActionFlow,
) : Flow<LogEventCommand> {
  @JvmField val upstream: Flow<Any?> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // Any other element makes the cast throw ClassCastException, which ends collection.
    upstream.collect { event ->
      // Every upstream element is treated as a successful event.
      collector.emit((event as WalletActionEvents.PerformActionSuccessful).logEventCommand)
    }
  }

  /**
   * The action's tag and USSD reply, the action and the wallet account it ran on, each encoded as
   * JSON under its own key.
   */
  private val WalletActionEvents.PerformActionSuccessful.logEventCommand
    get() = LogEventCommand(
      EventInfo(
        name = "PerformActionSuccessful",
        group = "/WalletAction",
        trigger = "UNKNOWN",
        priority = 1,
        tags = listOf("wallet", "actions"),
        params = listOf(
          EventParam("tag", Json.encodeToJsonElement(result.tag)),
          EventParam("ussd_response", Json.encodeToJsonElement(result.ussdResponse)),
          EventParam("actionId", Json.encodeToJsonElement(action.id)),
          EventParam("actionName", Json.encodeToJsonElement(action.name)),
          EventParam("accountNumber", Json.encodeToJsonElement(walletAccountNumber)),
          EventParam("walletName", Json.encodeToJsonElement(walletName)),
        ),
      ),
      true,
      null,
    )
}
