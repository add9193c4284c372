/*
 * Logs each `RechargeOtherRequested` event as an analytics `LogEventCommand` with fixed metadata
 * and no parameters. It mirrors `RechargeMeRequestedFlow` except for the event name.
 */
package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeOtherRequestedFlow constructor(
  private val upstream: Flow<AirtimeHomePageEvent.RechargeOtherRequested>,
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(RechargeOtherRequestedFlowCollector(collector))
  }

  private class RechargeOtherRequestedFlowCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<AirtimeHomePageEvent.RechargeOtherRequested> {

    /**
     * The input is used only to trigger emission. Nothing from it reaches the log, so every
     * occurrence produces an identical command.
     */
    override suspend fun emit(input: AirtimeHomePageEvent.RechargeOtherRequested) {
      val eventInfo = EventInfo(
        "RechargeOtherRequested",
        "/AirtimeHomePageEvent",
        "UNKNOWN",
        1,
        listOf("service", "airtime", "request"),
        listOf()
      )

      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
