package torsato

import app.ephone.wallet.core.state.selector.DalreNorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream; only UserSelectionInitiated events reach the collector, and
 * other events are dropped.
 */
class UserSelectionInitiatedFilter(
    private val upstream: Flow<DalreNorEvents>,
) : Flow<DalreNorEvents.UserSelectionInitiated> {
    override suspend fun collect(
        collector: FlowCollector<DalreNorEvents.UserSelectionInitiated>,
    ) {
        upstream.collect(UserSelectionInitiatedCollector(collector))
    }
}

class UserSelectionInitiatedCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<DalreNorEvents> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: DalreNorEvents,
    ) {
        if (value is DalreNorEvents.UserSelectionInitiated) {
            // T is erased, so a T other than UserSelectionInitiated would fail only later, in the
            // downstream collector.
            collector.emit(value as T)
        }
    }
}
