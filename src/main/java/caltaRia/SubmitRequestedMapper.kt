/*
 * Turns submit-requested events into parameterless analytics log commands, one for each event. The
 * mapper collects its upstream flow through a private collector that casts each event and emits a
 * command built only from fixed values.
 */
package caltaRia

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [ApplyPromoCodeEvent.SubmitRequested] events to analytics log commands without parameters.
 */
public class SubmitRequestedMapper(
  private val upstream: SubmitRequestedFlow,
) : Flow<LogEventCommand> {

  /**
   * Each collect runs its own upstream collection, and exceptions propagate to the caller.
   */
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(SubmitRequestedCollector(collector))
  }

  private class SubmitRequestedCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<ApplyPromoCodeEvent> {
    override suspend fun emit(value: ApplyPromoCodeEvent) {
      // The cast fails with ClassCastException on any other subtype; no field of the event reaches
      // the command.
      val event = value as ApplyPromoCodeEvent.SubmitRequested
      // Suspends until downstream accepts the command, so a slow consumer also holds back
      // upstream.
      collector.emit(
        LogEventCommand(
          EventInfo(
            "SubmitRequested",
            "/ApplyPromoCodeEvent",
            "UNKNOWN",
            1,
            listOf(
              "service",
              "airtime",
              "promo",
              "request",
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
