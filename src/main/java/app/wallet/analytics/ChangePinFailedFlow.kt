/*
 * Wraps a filtered wallet event stream so that collecting it turns each upstream value into a
 * LogEventCommand. Nothing runs until collect is called. Collect then wraps the downstream
 * collector in ChangePinFailedCollector, which builds the event and forwards it inside the same
 * emit call, so events are handled one at a time, in order.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns each ChangePinFailed event into an analytics log command.
public class ChangePinFailedFlow(
  private val upstream: WalletChangePinFailedFilterFlow
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(ChangePinFailedCollector(collector))
  }

  public class ChangePinFailedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
  ) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
      // The cast relies on the upstream emitting only ChangePinFailed, and any other value throws
      // ClassCastException here.
      val value1 = value as WalletEvents.Home.ChangePinFailed
      val event = EventInfo(name =
          "ChangePinFailed", group = "/WalletEvents", trigger = "UNKNOWN", priority = 1, tags =
          listOf("wallet"), params = listOf(EventParam("failure", Json.encodeToJsonElement(value1.failure.describe()))))
      val command = LogEventCommand(eventInfo = event, logToFirebase = true)
      collector.emit(command)
    }
  }
}
