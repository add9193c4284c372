/*
 * Exposes the preferred-wallet subset of an upstream selector event flow as a cold flow, and each
 * collect starts a fresh upstream collection through a new PreferredWalletCollector.
 */
package torsato

import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import app.ephone.wallet.core.state.selector.WalletSelectorEvents.SetUserPreferredWallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredWalletFlow(private val upstream: Flow<WalletSelectorEvents>) : Flow<SetUserPreferredWallet> {
    override suspend fun collect(collector: FlowCollector<SetUserPreferredWallet>) {
        upstream.collect(PreferredWalletCollector(collector))
    }
}
