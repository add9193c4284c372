/*
 * Keeps only RechargeOtherStarted events from an airtime home page event stream. Collect hands
 * upstream a filtering collector, so this flow completes or fails exactly when upstream does.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeOtherStartedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent.RechargeOtherStarted?> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent.RechargeOtherStarted?>) {
        return upstream.collect(RechargeOtherStartedFilterCollector(collector))
    }
    
    class RechargeOtherStartedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent.RechargeOtherStarted?>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // The smart cast makes value the RechargeOtherStarted subtype here; other events are
            // discarded and null is never sent.
            if (value is AirtimeHomePageEvent.RechargeOtherStarted) {
                downstream.emit(value)
            }
        }
    }
}
