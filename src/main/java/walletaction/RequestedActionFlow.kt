/*
 * Maps each requested-action event from its upstream into an analytics log command in the same
 * order. An element of another type stops the collection, because the cast then throws.
 */
package walletaction

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class RequestedActionFlow(
  upstream: PerformActionRequestedFlow,
) : Flow<LogEventCommand> {
  /**
   * The field's type is Flow<Any?> rather than the constructor's type, which is why collect must
   * cast each element.
   */
  @JvmField val upstream: Flow<Any?> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { event ->
      // Every upstream element is treated as a requested event.
      collector.emit((event as WalletActionEvents.PerformActionRequested).logEventCommand)
    }
  }

  /**
   * Carries the action's id and name as two JSON-encoded parameters, in that order; a new command
   * is built for each event.
   */
  private val WalletActionEvents.PerformActionRequested.logEventCommand
    get() = LogEventCommand(
      EventInfo(
        name = "PerformActionRequested",
        group = "/WalletAction",
        trigger = "UNKNOWN",
        priority = 1,
        tags = listOf("wallet", "actions", "request"),
        params = listOf(
          EventParam("actionId", Json.encodeToJsonElement(action.id)),
          EventParam("actionName", Json.encodeToJsonElement(action.name)),
        ),
      ),
      true,
      null,
    )
}
