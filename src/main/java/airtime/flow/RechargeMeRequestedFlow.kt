/*
 * Emits one analytics `LogEventCommand` for each `RechargeMeRequested` event. The command carries
 * no parameters, since the event's contents are never read.
 */
package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeMeRequestedFlow(
  private val upstream: Flow<AirtimeHomePageEvent.RechargeMeRequested>,
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(RechargeMeRequestedFlowCollector(collector))
  }

  private class RechargeMeRequestedFlowCollector(
    private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<AirtimeHomePageEvent.RechargeMeRequested> {

    /**
     * The tags match `RechargeOtherRequestedFlow` exactly, so the event name is the only field
     * telling the two requests apart in analytics.
     */
    override suspend fun emit(input: AirtimeHomePageEvent.RechargeMeRequested) {
      val eventInfo = EventInfo(
        "RechargeMeRequested",
        "/AirtimeHomePageEvent",
        "UNKNOWN",
        1,
        listOf("service", "airtime", "request"),
        listOf()
      )

      // Emission suspends on the downstream collector, so slow logging holds back upstream.
      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
