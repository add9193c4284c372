/*
 * A cold flow of Requested selection events, where collecting it collects the upstream through a
 * fresh RequestedFilter that wraps the caller's collector.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedFlow(
    private val upstream: Flow<SimSubscriptionSelectionEvent>,
) : Flow<SimSubscriptionSelectionEvent.Requested> {
    override suspend fun collect(collector: FlowCollector<SimSubscriptionSelectionEvent.Requested>) {
        upstream.collect(RequestedFilter(collector))
    }
}
