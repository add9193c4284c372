/*
 * A cold flow that narrows the selection event stream to RequestCompleted events, where each
 * collect runs the upstream again through a new filter.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestCompletedEventFlow(
    private val upstream: Flow<SimSubscriptionSelectionEvent>,
) : Flow<SimSubscriptionSelectionEvent.RequestCompleted> {

    override suspend fun collect(collector: FlowCollector<SimSubscriptionSelectionEvent.RequestCompleted>) {
        upstream.collect(RequestCompletedEventFilter(collector))
    }
}
