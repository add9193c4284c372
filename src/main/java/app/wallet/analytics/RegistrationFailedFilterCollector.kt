/*
 * Forwards to the wrapped collector only wallet RegistrationFailed events and silently drops all
 * other values, including null.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class RegistrationFailedFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WalletEvents.RegisterForWallet.RegistrationFailed) {
            collector.emit(value)
        }
    }
}
