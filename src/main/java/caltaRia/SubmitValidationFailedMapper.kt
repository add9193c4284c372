/*
 * Turns submit-validation-failed events into parameterless analytics log commands, one for each
 * event. The filtered upstream is collected through a private collector that casts each event and
 * emits a command built from fixed values only.
 */
package caltaRia

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [ApplyPromoCodeEvent.SubmitValidationFailed] events to analytics log commands without parameters.
 */
public class SubmitValidationFailedMapper(
  private val upstream: ValidationFailedFilterFlow,
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(SubmitValidationFailedCollector(collector))
  }

  private class SubmitValidationFailedCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<ApplyPromoCodeEvent> {
    override suspend fun emit(value: ApplyPromoCodeEvent) {
      // Any subtype other than SubmitValidationFailed makes this cast throw ClassCastException and
      // ends the collection.
      val event = value as ApplyPromoCodeEvent.SubmitValidationFailed
      // Shares the "failure" tag with SubmitFailedMapper, but no failure detail is attached, since
      // the parameter list is empty.
      collector.emit(
        LogEventCommand(
          EventInfo(
            "SubmitValidationFailed",
            "/ApplyPromoCodeEvent",
            "UNKNOWN",
            1,
            listOf(
              "service",
              "airtime",
              "promo",
              "failure",
            ),
            emptyList(),
          ),
          true,
          null,
        ),
      )
    }
  }
}
