/*
 * Each collect call wraps the downstream collector in a type filter and collects the upstream
 * through it, so every collection runs the upstream again.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SendFailed events of the upstream flow.
class SendFailedFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return upstream.collect(SendFailedCollector(collector))
    }

    private class SendFailedCollector<in T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // Null and all other values fail this check and are dropped silently, while a match
            // suspends until the downstream emit returns.
            if (value is WalletSendMoneyEvents.SendFailed) {
                collector.emit(value as T)
            }
        }
    }
}
