/*
 * Narrows a stream of airtime home page events to only the RechargeFailed ones. It does this by
 * wrapping each downstream collector in a filtering collector, so the flow stays cold and filters
 * afresh on every collect call.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeFailedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent.RechargeFailed?> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent.RechargeFailed?>) {
        return upstream.collect(RechargeFailedFilterCollector(collector))
    }
    
    class RechargeFailedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent.RechargeFailed?>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // Other event subtypes are dropped silently, and null is never emitted even though the
            // element type is nullable.
            if (value is AirtimeHomePageEvent.RechargeFailed) {
                downstream.emit(value)
            }
        }
    }
}
