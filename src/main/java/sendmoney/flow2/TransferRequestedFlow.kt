/*
 * Narrows an upstream event flow to transfer requests; collection is cold, so each collect starts
 * a new upstream collection.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TransferRequestedFilter(collector))
    }

    class TransferRequestedFilter(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Matches are forwarded in upstream order, and this emit suspends until the downstream
            // collector handles each one.
            if (value is WalletSendMoneyEvents.TransferRequested) {
                collector.emit(value)
            }
        }
    }
}
