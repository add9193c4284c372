package torsato

import app.ephone.wallet.core.state.selector.DalreNorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets through only RequestCompleted events, in upstream order, and ends when upstream ends.
 */
class RequestCompletedFilter(
    private val upstream: Flow<DalreNorEvents>,
) : Flow<DalreNorEvents.RequestCompleted> {
    override suspend fun collect(
        collector: FlowCollector<DalreNorEvents.RequestCompleted>,
    ) {
        upstream.collect(RequestCompletedCollector(collector))
    }
}

class RequestCompletedCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<DalreNorEvents> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: DalreNorEvents,
    ) {
        // Other events return without emitting, so the downstream collector never sees them.
        if (value is DalreNorEvents.RequestCompleted) {
            collector.emit(value as T)
        }
    }
}
