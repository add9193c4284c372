/*
 * Passes along only RechargeMeStarted events from an airtime home page event stream. The filtering
 * happens inside a collector that wraps the downstream one each time the flow is collected.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeMeStartedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent.RechargeMeStarted?> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent.RechargeMeStarted?>) {
        return upstream.collect(RechargeMeStartedFilterCollector(collector))
    }
    
    class RechargeMeStartedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent.RechargeMeStarted?>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // Non-matching events return at once without reaching downstream. A match suspends
            // upstream until downstream.emit returns.
            if (value is AirtimeHomePageEvent.RechargeMeStarted) {
                downstream.emit(value)
            }
        }
    }
}
