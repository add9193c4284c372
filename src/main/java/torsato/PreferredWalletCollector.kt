/*
 * Forwards only SetUserPreferredWallet events from a wallet selector event stream to the wrapped
 * collector.
 */
package torsato

import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import app.ephone.wallet.core.state.selector.WalletSelectorEvents.SetUserPreferredWallet
import kotlinx.coroutines.flow.FlowCollector

internal class PreferredWalletCollector(private val collector: FlowCollector<SetUserPreferredWallet>) :
    FlowCollector<WalletSelectorEvents> {
    override suspend fun emit(value: WalletSelectorEvents) {
        // Other event types are dropped silently, so the downstream collector is never called for
        // them.
        when (value) {
            is SetUserPreferredWallet -> collector.emit(value)
            else -> Unit
        }
    }
}
