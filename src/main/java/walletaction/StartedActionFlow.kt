/*
 * Emits one analytics log command for every started-action event collected from the upstream,
 * keeping the upstream's order.
 */
package walletaction

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartedActionFlow(
  upstream: PerformActionStartedFlow,
) : Flow<LogEventCommand> {
  @JvmField val upstream: Flow<Any?> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { event ->
      // Every upstream element is treated as a started event.
      collector.emit((event as WalletActionEvents.PerformActionStarted).logEventCommand)
    }
  }

  /**
   * Reads nothing from the event, so every command has the same fixed name, group and tags and an
   * empty parameter list, though each one is a new instance.
   */
  private val WalletActionEvents.PerformActionStarted.logEventCommand
    get() =
      LogEventCommand(
        EventInfo(
          name = "PerformActionStarted",
          group = "/WalletAction",
          trigger = "UNKNOWN",
          priority = 1,
          tags = listOf("wallet", "actions"),
          params = listOf(),
        ),
        true,
        null,
      )
}
