/*
 * Forwards only Requested selection events to the downstream collector and drops events of any
 * other kind.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.FlowCollector

class RequestedFilter(
    private val downstream: FlowCollector<SimSubscriptionSelectionEvent.Requested>,
) : FlowCollector<SimSubscriptionSelectionEvent> {
    override suspend fun emit(value: SimSubscriptionSelectionEvent) {
        if (value is SimSubscriptionSelectionEvent.Requested)
            downstream.emit(value)
    }
}
