package torsato

import app.ephone.wallet.core.state.selector.DalreNorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream and passes on only Requested events, keeping their order.
 */
class RequestedEventFilter(
    private val upstream: Flow<DalreNorEvents>,
) : Flow<DalreNorEvents.Requested> {
    override suspend fun collect(
        collector: FlowCollector<DalreNorEvents.Requested>,
    ) {
        upstream.collect(RequestedEventCollector(collector))
    }

    class RequestedEventCollector<T>(
        private val collector: FlowCollector<T>,
    ) : FlowCollector<DalreNorEvents> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(
            value: DalreNorEvents,
        ) {
            if (value is DalreNorEvents.Requested) {
                // The cast is unchecked; it holds because RequestedEventFilter builds this collector
                // with T as Requested.
                collector.emit(value as T)
            }
        }
    }
}
