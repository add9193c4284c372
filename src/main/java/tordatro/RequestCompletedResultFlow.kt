/*
 * Turns completed selection requests into their results: RequestCompletedFlow keeps only completed
 * events and RequestCompletedResultMapper emits each one's result, so other events produce
 * nothing.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result
import app.sim.selection.SimSelectionResult
import app.sim.selection.SimSelectionType

class RequestCompletedResultFlow(
    private val upstream: RequestCompletedFlow,
) : Flow<Result<SimSelectionType, SimSelectionResult>> {
    override suspend fun collect(collector: FlowCollector<Result<SimSelectionType, SimSelectionResult>>) {
        upstream.collect(RequestCompletedResultMapper(collector))
    }
}
