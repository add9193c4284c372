/*
 * Turns `AmountChanged` events into analytics `LogEventCommand`s, one command for each event. A
 * private collector wraps the downstream collector and builds the event info with the amount as
 * its only parameter.
 */
package airtime.flow

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Maps each amount change to an analytics log command carrying the new amount.
 */
class AmountChangedFlow(
  private val upstream: Flow<AirtimeHomePageEvent.AmountChanged>,
) : Flow<LogEventCommand> {

  /**
   * Nothing runs until collected. Each call subscribes to upstream again with a new wrapping
   * collector.
   */
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(AmountChangedFlowCollector(collector))
  }

  private class AmountChangedFlowCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<AirtimeHomePageEvent.AmountChanged> {

    /**
     * Every field except the amount parameter is a fixed literal shared with the sibling flows.
     * Only the name and tags differ between them.
     */
    override suspend fun emit(input: AirtimeHomePageEvent.AmountChanged) {
      val eventInfo = EventInfo(
        "AmountChanged",
        "/AirtimeHomePageEvent",
        "UNKNOWN",
        1,
        listOf("service", "airtime"),
        listOf(
          amount(input),
        )
      )

      collector.emit(LogEventCommand(eventInfo, true, null))
    }

    /**
     * The amount is serialized with the default `Json` instance into a `JsonElement` under the key
     * "amount".
     */
    private fun amount(event: AirtimeHomePageEvent.AmountChanged): EventParam {
      return EventParam(
        "amount",
        Json.encodeToJsonElement(event.amount),
      )
    }
  }
}
