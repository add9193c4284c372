/*
 * Narrows an upstream event flow to close-contact-selection-mode requests; each collect
 * re-collects the upstream through a filter that forwards matches.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseContactSelectionFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CloseContactSelectionFilter(collector))
    }

    class CloseContactSelectionFilter(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Anything else is dropped; matches pass on uncast, still typed Any.
            if (value is WalletSendMoneyEvents.CloseContactSelectionModeRequested) {
                collector.emit(value)
            }
        }
    }
}
