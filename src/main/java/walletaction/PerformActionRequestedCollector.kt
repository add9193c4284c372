/*
 * Passes only PerformActionRequested values on to the wrapped collector and drops every other
 * upstream value. It is the filter used by PerformActionRequestedFlow.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.FlowCollector

internal class PerformActionRequestedCollector(
    private val collector: FlowCollector<WalletActionEvents.PerformActionRequested>
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?
    ) {
        if (value is WalletActionEvents.PerformActionRequested) {
            collector.emit(value)
        }
    }
}
