/*
 * A cold flow that yields only RequestCompleted events, where each collect wraps the caller's
 * collector in a new RequestCompletedFilter and collects the upstream through it.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestCompletedFlow(
    private val upstream: Flow<SimSubscriptionSelectionEvent>,
) : Flow<SimSubscriptionSelectionEvent.RequestCompleted> {
    override suspend fun collect(collector: FlowCollector<SimSubscriptionSelectionEvent.RequestCompleted>) {
        upstream.collect(RequestCompletedFilter(collector))
    }
}
