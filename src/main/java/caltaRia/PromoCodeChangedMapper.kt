/*
 * Turns promo-code-changed events from an upstream flow into analytics log commands, one command
 * for each event. Collecting the mapper collects upstream through a private wrapping collector,
 * which casts each event, builds the command and forwards it, so nothing is buffered or shared
 * between collections.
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
 * Maps [ApplyPromoCodeEvent.PromoCodeChanged] events to analytics log commands,
 * carrying the promo code as a JSON-encoded parameter.
 */
public class PromoCodeChangedMapper(
  private val upstream: Flow<ApplyPromoCodeEvent>,
) : Flow<LogEventCommand> {

  /**
   * Each call starts a fresh upstream collection and returns when upstream completes; exceptions
   * from upstream or from the downstream collector propagate out of this call.
   */
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(PromoCodeChangedCollector(collector))
  }

  private class PromoCodeChangedCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<ApplyPromoCodeEvent> {
    override suspend fun emit(value: ApplyPromoCodeEvent) {
      // Upstream is not filtered here, so it must emit only PromoCodeChanged; any other subtype
      // makes this cast throw ClassCastException and ends the collection.
      val event = value as ApplyPromoCodeEvent.PromoCodeChanged
      collector.emit(
        LogEventCommand(
          EventInfo(
            "PromoCodeChanged",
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
