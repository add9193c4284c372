/*
 * Turns each config refresh failure arriving from upstream into an analytics LogEventCommand.
 * Collecting this flow collects the upstream through a wrapping collector. For each value, that
 * collector emits one command, under the bank category and the /bank path.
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

public class RefreshConfigsFailedFlow(upstream: RefreshConfigsFailedFilter) :
    Flow<LogEventCommand> {

  /**
   * Stored as Flow<Any?>, so the event type is recovered only by the cast in emit.
   */
  @JvmField public val upstream: Flow<Any?> = upstream

  public override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(RefreshConfigsFailedCollector(collector))
  }

  public class RefreshConfigsFailedCollector(
    @JvmField public val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
      // Throws if the upstream ever yields a value that isn't a RefreshConfigsFailed event.
      value as BankEvents.RefreshConfigsFailed
      val eventName = "RefreshConfigsFailed"
      val eventCategory = listOf("bank")
      val eventPath = "/bank"
      val eventType = "UNKNOWN"
      val eventParams = listOf(
          EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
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
