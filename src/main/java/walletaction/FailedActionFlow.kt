/*
 * Turns each element of a failed-action flow into an analytics log command, one output per input
 * in arrival order. Collecting this flow collects the upstream, and the private extension property
 * builds each command with a single failure parameter.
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

class FailedActionFlow(
  upstream: PerformActionFailedFlow,
) : Flow<LogEventCommand> {
  @JvmField val upstream: Flow<Any?> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { event ->
      // Every upstream element is treated as a failed event.
      collector.emit((event as WalletActionEvents.PerformActionFailed).logEventCommand)
    }
  }

  /**
   * Builds a new command on every access; the failure is reduced by describe() and JSON-encoded as
   * the only parameter.
   */
  private val WalletActionEvents.PerformActionFailed.logEventCommand
    get() = LogEventCommand(
      EventInfo(
        name = "PerformActionFailed",
        group = "/WalletAction",
        trigger = "UNKNOWN",
        priority = 1,
        tags = listOf("wallet", "actions", "failure"),
        params = listOf(EventParam("failure", Json.encodeToJsonElement(failure.describe()))),
      ),
      true,
      null,
    )
}
