/*
 * Passes on only RequestCompleted events from a stream of selection events and drops every other
 * kind without emitting anything.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.FlowCollector

class RequestCompletedEventFilter(
    private val downstream: FlowCollector<SimSubscriptionSelectionEvent.RequestCompleted>,
) : FlowCollector<SimSubscriptionSelectionEvent> {
    override suspend fun emit(value: SimSubscriptionSelectionEvent) {
        if (value is SimSubscriptionSelectionEvent.RequestCompleted)
            // The call suspends until the downstream collector has handled the event.
            downstream.emit(value)
    }
}
