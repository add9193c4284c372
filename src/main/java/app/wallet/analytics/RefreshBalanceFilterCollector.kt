/*
 * Forwards to the wrapped collector only RefreshChildAccountBalanceRequested events and silently
 * drops every other value, including null.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class RefreshBalanceFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WalletEvents.Home.RefreshChildAccountBalanceRequested) {
            collector.emit(value)
        }
    }
}
