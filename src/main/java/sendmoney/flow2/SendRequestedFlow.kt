/*
 * Collection goes to the upstream through a filtering wrapper around the downstream collector, so
 * each collect call runs the upstream again and finishes when it does.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SendRequested events of the upstream flow.
class SendRequestedFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
    return upstream.collect(SendRequestedCollector(collector))
    }

    private class SendRequestedCollector<in T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // A null value never matches here, and matching values are handed on in the order the
            // upstream sends them.
            if (value is WalletSendMoneyEvents.SendRequested) {
                collector.emit(value as T)
            }
        }
    }
}
