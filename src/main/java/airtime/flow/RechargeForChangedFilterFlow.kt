/*
 * Narrows a stream of all home page events to just `RechargeForChanged` events, forwarding each
 * match unchanged. The output stays typed as the base event type.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeForChangedFilterFlow(
  private val upstream: Flow<AirtimeHomePageEvent>,
) : Flow<AirtimeHomePageEvent> {

  override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent>) {
    upstream.collect(RechargeForChangedFilterFlowCollector(collector))
  }

  private class RechargeForChangedFilterFlowCollector(
    private val collector: FlowCollector<AirtimeHomePageEvent>,
  ) : FlowCollector<AirtimeHomePageEvent> {

    override suspend fun emit(input: AirtimeHomePageEvent) {
      // Non-matching events are dropped silently; returning here keeps upstream collection going
      // rather than failing.
      if (input !is AirtimeHomePageEvent.RechargeForChanged) {
        return
      }

      collector.emit(input)
    }
  }
}
