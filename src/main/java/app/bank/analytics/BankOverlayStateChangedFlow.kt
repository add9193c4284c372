/*
 * Turns each bank overlay state change from an upstream flow into an analytics LogEventCommand.
 * Collecting this flow collects the upstream through a wrapping collector. For each value, that
 * collector emits one command, in the same order, under the bank category and the /bank path.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

public class BankOverlayStateChangedFlow(upstream: BankOverlayStateFlow) :
    Flow<LogEventCommand> {

  /**
   * Widened to Flow<Any?>, so the collector gets untyped values and must cast them itself.
   */
  @JvmField public val upstream: Flow<Any?> = upstream

  public override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(BankOverlayStateChangedCollector(collector))
  }

  public class BankOverlayStateChangedCollector(
    @JvmField public val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
      // The cast throws if any other value, null included, arrives, so the upstream must deliver
      // only BankOverlayStateChanged events.
      value as BankEvents.BankOverlayStateChanged
      val eventName = "BankOverlayStateChanged"
      val eventCategory = listOf("bank")
      val eventPath = "/bank"
      val eventType = "UNKNOWN"
      // The enable flag is the only parameter, JSON-encoded under the key "enable".
      val eventParams = listOf(
          EventParam("enable", Json.encodeToJsonElement(value.enable)),
      )
      val eventInfo = EventInfo(
          eventName,
          eventPath,
          eventType,
          1,
          eventCategory,
          eventParams,
      )
      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
