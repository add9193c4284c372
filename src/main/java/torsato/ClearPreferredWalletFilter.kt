package torsato

import app.ephone.wallet.core.state.selector.DalreNorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ClearUserPreferredWallet events; errors thrown upstream or downstream propagate
 * out of collect.
 */
class ClearPreferredWalletFilter(
    private val upstream: Flow<DalreNorEvents>,
) : Flow<DalreNorEvents.ClearUserPreferredWallet> {
    override suspend fun collect(
        collector: FlowCollector<DalreNorEvents.ClearUserPreferredWallet>,
    ) {
        upstream.collect(ClearPreferredWalletCollector(collector))
    }
}

class ClearPreferredWalletCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<DalreNorEvents> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: DalreNorEvents,
    ) {
        if (value is DalreNorEvents.ClearUserPreferredWallet) {
            // The unchecked cast holds because ClearPreferredWalletFilter creates this collector
            // with T as ClearUserPreferredWallet.
            collector.emit(value as T)
        }
    }
}
