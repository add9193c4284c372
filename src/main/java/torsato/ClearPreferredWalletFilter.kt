/*
 * Narrows a stream of wallet selector events to the clear-user-preferred-wallet events. Collecting
 * the filter collects the upstream through a wrapping collector that type-checks each event,
 * forwards matches unchanged downstream and silently drops everything else.
 */
package torsato

import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearPreferredWalletFilter(
    private val upstream: Flow<WalletSelectorEvents>,
) : Flow<WalletSelectorEvents.ClearUserPreferredWallet> {
    override suspend fun collect(
        collector: FlowCollector<WalletSelectorEvents.ClearUserPreferredWallet>,
    ) {
        // Nothing is buffered: each matching event is emitted downstream before the next upstream
        // event is read, in the caller's coroutine.
        upstream.collect(ClearPreferredWalletCollector(collector))
    }
}

class ClearPreferredWalletCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<WalletSelectorEvents> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: WalletSelectorEvents,
    ) {
        if (value is WalletSelectorEvents.ClearUserPreferredWallet) {
            // T is erased at runtime, so this cast is not checked here; the filter always supplies
            // ClearUserPreferredWallet as T.
            collector.emit(value as T)
        }
    }
}
