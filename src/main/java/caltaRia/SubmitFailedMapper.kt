/*
 * Turns submit-failed events into analytics log commands, one for each event, by collecting the
 * filtered upstream through a private collector that casts, builds and forwards. Each collection
 * is independent, and events reach downstream in upstream order.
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
 * Maps [ApplyPromoCodeEvent.SubmitFailed] events to analytics log commands,
 * carrying the described failure as a JSON-encoded parameter.
 */
public class SubmitFailedMapper(
  private val upstream: SubmitFailedFilterFlow,
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(SubmitFailedCollector(collector))
  }

  /**
   * Holds only the downstream collector, so a new instance per collect keeps concurrent
   * collections apart.
   */
  private class SubmitFailedCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<ApplyPromoCodeEvent> {
    override suspend fun emit(value: ApplyPromoCodeEvent) {
      // Relies on the upstream filter flow letting only SubmitFailed through; any other subtype
      // makes the cast throw ClassCastException.
      val event = value as ApplyPromoCodeEvent.SubmitFailed
      // The failure is passed through describe() before JSON encoding, so the parameter holds that
      // result, not the failure object itself.
      collector.emit(
        LogEventCommand(
          EventInfo(
            "SubmitFailed",
            "/ApplyPromoCodeEvent",
            "UNKNOWN",
            1,
            listOf(
              "service",
              "airtime",
              "promo",
              "failure",
            ),
            listOf(
              EventParam(
                name = "failure",
                value = Json.encodeToJsonElement(event.failure.describe()),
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
