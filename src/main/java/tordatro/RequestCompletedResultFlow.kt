package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result
import app.sim.selection.TordaTroResult
import app.sim.selection.TordaTroType

/**
 * Emits the result carried by each RequestCompleted event, in upstream order.
 */
class RequestCompletedResultFlow(
    private val upstream: RequestCompletedFlow,
) : Flow<Result<TordaTroType, TordaTroResult>> {
    override suspend fun collect(collector: FlowCollector<Result<TordaTroType, TordaTroResult>>) {
        upstream.collect(RequestCompletedResultMapper(collector))
    }
}
