/*
 * Converts each promo-code event it receives into an analytics LogEventCommand and emits that
 * command to a downstream collector. The reward amount and new balance are attached as JSON
 * parameters.
 */
package caltaRia

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class ApplyPromoCodeEventCollector<T>(
  val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
  // Turns a successful promo code submission into an analytics log command.
  override suspend fun emit(value: T) {
    // This cast throws ClassCastException for any other value, so the upstream must deliver only
    // SubmitSucceeded events.
    val event = value as ApplyPromoCodeEvent.SubmitSucceeded
    // Both amounts go through Json.encodeToJsonElement, so their types need serializers.
    val logEvent = LogEventCommand(
      EventInfo(
        "SubmitSucceeded",
        "/ApplyPromoCodeEvent",
        "UNKNOWN",
        1,
        listOf("service", "airtime", "promo", "success"),
        listOf(
          EventParam("rewardAmount", Json.encodeToJsonElement(event.result.promoRewardedAmount)),
          EventParam("balance", Json.encodeToJsonElement(event.result.newBalance)),
        ),
      ),
      true,
      null,
    )
    downstream.emit(logEvent)
  }
}
