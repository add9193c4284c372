/*
 * Passes on only the user-selection-initiated events from a wallet selector event stream.
 * Collection is cold: each call to collect starts a new upstream collection wrapped by a fresh
 * collector, which forwards matching events and drops the rest.
 */
package torsato

import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserSelectionInitiatedFilter(
    private val upstream: Flow<WalletSelectorEvents>,
) : Flow<WalletSelectorEvents.UserSelectionInitiated> {
    override suspend fun collect(
        collector: FlowCollector<WalletSelectorEvents.UserSelectionInitiated>,
    ) {
        upstream.collect(UserSelectionInitiatedCollector(collector))
    }
}

class UserSelectionInitiatedCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<WalletSelectorEvents> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: WalletSelectorEvents,
    ) {
        // Non-matching events return at once; downstream emit, and any suspension it causes,
        // happens only for matches.
        if (value is WalletSelectorEvents.UserSelectionInitiated) {
            collector.emit(value as T)
        }
    }
}
