/*
 * Wraps the downstream collector in a type filter and collects the upstream through it, so
 * upstream errors and completion pass straight through collect.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SendSuccessful events of the upstream flow.
class SendSuccessfulFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return upstream.collect(SendSuccessfulCollector(collector))
    }

    private class SendSuccessfulCollector<in T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // Values that do not match, null included, are skipped, and each emission suspends
            // until the downstream collector has taken the value.
            if (value is WalletSendMoneyEvents.SendSuccessful) {
                collector.emit(value as T)
            }
        }
    }
}
