/*
 * Forwards a value to the wrapped collector only when it is WalletEvents.BackRequested, and drops
 * every other value.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class BackRequestedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is WalletEvents.BackRequested) {
            collector.emit(value)
        }
    }
}
