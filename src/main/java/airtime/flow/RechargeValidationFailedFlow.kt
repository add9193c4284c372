/*
 * Converts each `RechargeValidationFailed` event into one analytics `LogEventCommand` tagged
 * "failure". The command carries no parameters, so the log does not record which phone or amount
 * error caused the failure.
 */
package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeValidationFailedFlow(
  private val upstream: Flow<AirtimeHomePageEvent.RechargeValidationFailed>,
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(RechargeValidationFailedFlowCollector(collector))
  }

  private class RechargeValidationFailedFlowCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<AirtimeHomePageEvent.RechargeValidationFailed> {

    /**
     * Each command is built fresh per event, using the same fixed path, literal fields and tag
     * prefix as the other airtime flows.
     */
    override suspend fun emit(input: AirtimeHomePageEvent.RechargeValidationFailed) {
      val eventInfo = EventInfo(
        "RechargeValidationFailed",
        "/AirtimeHomePageEvent",
        "UNKNOWN",
        1,
        listOf("service", "airtime", "failure"),
        listOf()
      )

      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
