/*
 * Forwards a value to the wrapped collector only when it is RegisterForWallet.OpenPageComplete,
 * and drops every other value without error.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class OpenPageCompleteCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is WalletEvents.RegisterForWallet.OpenPageComplete) {
            collector.emit(value)
        }
    }
}
