/*
 * Exposes an untyped event stream as a typed Flow that carries only PreferredWalletSelected
 * events. Each collect starts a new collection of the upstream, so the result is cold like its
 * source.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class PreferredWalletSelectedFlow(
    private val upstream: Flow<Any?>
) : Flow<WalletSendMoneyEvents.PreferredWalletSelected> {
    override suspend fun collect(collector: FlowCollector<WalletSendMoneyEvents.PreferredWalletSelected>) {
        // Values of any other type, and nulls, are dropped; matches are passed on in upstream
        // order.
        upstream.filterIsInstance<WalletSendMoneyEvents.PreferredWalletSelected>().collect {
            collector.emit(it)
        }
    }
}
