/*
 * Forwards RequestCompleted events to the downstream collector and silently ignores all other
 * selection events, with RequestCompletedFlow as its caller.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.FlowCollector

class RequestCompletedFilter(
    private val downstream: FlowCollector<SimSubscriptionSelectionEvent.RequestCompleted>,
) : FlowCollector<SimSubscriptionSelectionEvent> {
    override suspend fun emit(value: SimSubscriptionSelectionEvent) {
        if (value is SimSubscriptionSelectionEvent.RequestCompleted)
            downstream.emit(value)
    }
}
