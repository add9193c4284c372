/*
 * Turns submit-started events into analytics log commands that carry the promo code, one for each
 * event. The filtered upstream is collected through a private collector that casts each event,
 * JSON-encodes its code and forwards the result in order.
 */
package caltaRia

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps [ApplyPromoCodeEvent.SubmitStarted] events to analytics log commands,
 * carrying the promo code as a JSON-encoded parameter.
 */
public class SubmitStartedMapper(
  private val upstream: SubmitStartedFilterFlow,
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(SubmitStartedCollector(collector))
  }

  /**
   * Built anew on each collect, so no state outlives a single collection.
   */
  private class SubmitStartedCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<ApplyPromoCodeEvent> {
    override suspend fun emit(value: ApplyPromoCodeEvent) {
      // Relies on the upstream filter flow letting only SubmitStarted through; any other subtype
      // makes this cast throw ClassCastException.
      val event = value as ApplyPromoCodeEvent.SubmitStarted
      // The tag list and parameter match those of PromoCodeChangedMapper; only the event name
      // differs.
      collector.emit(
        LogEventCommand(
          EventInfo(
            "SubmitStarted",
            "/ApplyPromoCodeEvent",
            "UNKNOWN",
            1,
            listOf(
              "service",
              "airtime",
              "promo",
            ),
            listOf(
              EventParam(
                name = "promoCode",
                value = Json.encodeToJsonElement(event.promoCode),
              ),
            ),
          ),
          true,
          null,
        ),
      )
    }
  }
}
