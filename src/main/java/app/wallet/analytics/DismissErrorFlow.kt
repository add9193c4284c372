/*
 * Turns each dismiss-error event from the upstream filter into an analytics LogEventCommand built
 * only from fixed values, so every emitted command is identical whatever the event holds.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DismissErrorFlow(upstream: DismissErrorFilterFlow) : Flow<LogEventCommand> {
  /**
   * Stored as Flow<Any?>, so the collector below receives untyped values.
   */
  private val upstream: Flow<Any?> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(object : FlowCollector<Any?> {
      override suspend fun emit(value: Any?) {
        // A value that is not a DismissError throws ClassCastException, which ends collection.
        value as WalletEvents.Home.DismissError
        collector.emit(
          LogEventCommand(
            EventInfo(
              "DismissError",
              "/WalletEvents",
              "UNKNOWN",
              1,
              listOf("wallet"),
              emptyList()
            ),
            true,
            null
          )
        )
      }
    })
  }
}
