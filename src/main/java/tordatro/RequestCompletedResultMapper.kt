/*
 * Unwraps each completed selection event into its result and emits that result downstream, giving
 * one output per input in the same order.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.FlowCollector
import result.Result
import app.sim.selection.SimSelectionResult
import app.sim.selection.SimSelectionType

class RequestCompletedResultMapper(
    private val downstream: FlowCollector<Result<SimSelectionType, SimSelectionResult>>,
) : FlowCollector<SimSubscriptionSelectionEvent.RequestCompleted> {
    override suspend fun emit(value: SimSubscriptionSelectionEvent.RequestCompleted) {
        downstream.emit(value.result)
    }
}
