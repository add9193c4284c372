/*
 * Turns each value from LoadedEventFilterFlow into a LogEventCommand when the flow is collected.
 * Collect wraps the downstream collector in LoadedCollector, which builds the EventInfo and emits
 * the command before returning.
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

// Turns each Loaded event into an analytics log command.
public class LoadedFlow(
  private val upstream: LoadedEventFilterFlow
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(LoadedCollector(collector))
  }

  public class LoadedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
  ) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
      // This relies on the upstream emitting only WalletEvents.Loaded, and anything else throws
      // ClassCastException.
      val value1 = value as WalletEvents.Loaded
      // There are two params: the inner value of preferredWalletConfigId (not its wrapper) and
      // local. Each is JSON-encoded by its static type.
      val event = EventInfo(name = "Loaded", group = "/WalletEvents", trigger = "UNKNOWN", priority =
          1, tags = listOf("wallet"), params =
          listOf(EventParam("preferredWalletConfigId", Json.encodeToJsonElement(
              value1.preferredWalletConfigId.value)), EventParam("local", Json.encodeToJsonElement(value1.local))))
      val command = LogEventCommand(eventInfo = event, logToFirebase = true)
      collector.emit(command)
    }
  }
}
