/*
 * Passes only PerformActionStarted values on to the wrapped collector and drops every other
 * upstream value. It is the filter used by PerformActionStartedFlow.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.FlowCollector

internal class PerformActionStartedCollector(
    private val collector: FlowCollector<WalletActionEvents.PerformActionStarted>
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?
    ) {
        if (value is WalletActionEvents.PerformActionStarted) {
            collector.emit(value)
        }
    }
}
