/*
 * Wraps a downstream collector: the type check admits RegisterForWallet and any subtype of it, and
 * every other value, null included, is dropped.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RegisterForWallet events.
class RegisterForWalletCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> { // kotlinx.coroutines.flow.FlowCollector
    override suspend fun emit(value: Any?) {
        if (value is WalletEvents.RegisterForWallet) {
            downstream.emit(value)
        }
    }
}
