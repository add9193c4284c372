/*
 * Filters an upstream of any values down to WalletConfigSet events and republishes them as a typed
 * Flow. The upstream is collected again on each collect call.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class WalletConfigSetFlow(
    private val upstream: Flow<Any?>
) : Flow<WalletSendMoneyEvents.WalletConfigSet> {
    override suspend fun collect(collector: FlowCollector<WalletSendMoneyEvents.WalletConfigSet>) {
        // Non-matching values and nulls are skipped, and each match is emitted as it arrives.
        upstream.filterIsInstance<WalletSendMoneyEvents.WalletConfigSet>().collect {
            collector.emit(it)
        }
    }
}
