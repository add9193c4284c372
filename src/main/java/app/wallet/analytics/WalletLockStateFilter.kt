/*
 * Extracts wallet lock state changes from a flow of arbitrary wallet events, keeping their order
 * and dropping anything else.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the wallet events flow to only emit WalletLockStateChanged events.
 */
class WalletLockStateFilter(
    private val upstream: Flow<Any>
) : Flow<WalletEvents.WalletLockStateChanged> {
    /**
     * Collection is cold, so upstream only runs while this flow is being collected.
     */
    override suspend fun collect(collector: FlowCollector<WalletEvents.WalletLockStateChanged>) {
        upstream.collect { event ->
            if (event is WalletEvents.WalletLockStateChanged) {
                collector.emit(event)
            }
        }
    }
}
