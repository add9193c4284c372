/*
 * Narrows an upstream event flow to contact-selection-mode requests, re-collecting the upstream on
 * every collect call and wrapping the caller's collector in a filter.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactSelectionFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ContactSelectionFilter(collector))
    }

    class ContactSelectionFilter(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values are skipped without error or emission.
            if (value is WalletSendMoneyEvents.ContactSelectionModeRequested) {
                collector.emit(value)
            }
        }
    }
}
