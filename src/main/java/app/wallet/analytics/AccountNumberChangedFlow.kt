/*
 * Narrows an upstream flow of arbitrary values down to
 * WalletEvents.LinkWallet.AccountNumberChanged events. Each collect call wraps the downstream
 * collector in a private collector. That collector forwards only matching values, in upstream
 * order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountNumberChangedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(
            AccountNumberChangedCollector(
                collector
            )
        )
    }

    private class AccountNumberChangedCollector<T>(private val collector: FlowCollector<Any>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values of any other type, including null, fail this check and are dropped without
            // any emission.
            if (value is WalletEvents.LinkWallet.AccountNumberChanged) {
                collector.emit(value)
            }
        }
    }
}
