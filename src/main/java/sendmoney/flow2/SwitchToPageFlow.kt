/*
 * Collecting this flow collects the upstream once through a filtering wrapper, so upstream values
 * are tested one at a time in arrival order.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SwitchToPage events of the upstream flow.
class SwitchToPageFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return upstream.collect(SwitchToPageCollector(collector))
    }

    private class SwitchToPageCollector<in T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // Null and other event types are dropped, and the cast to the erased T does no check
            // at runtime.
            if (value is WalletSendMoneyEvents.SwitchToPage) {
                collector.emit(value as T)
            }
        }
    }
}
