/*
 * Passes only PerformActionFailed values on to the wrapped collector and drops every other
 * upstream value. It is the filter used by PerformActionFailedFlow.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.FlowCollector

internal class PerformActionFailedCollector(
    private val collector: FlowCollector<WalletActionEvents.PerformActionFailed>
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?
    ) {
        if (value is WalletActionEvents.PerformActionFailed) {
            collector.emit(value)
        }
    }
}
