/*
 * Narrows an untyped upstream flow to its PerformActionFailed events. Each collect runs its own
 * upstream collection through a PerformActionFailedCollector.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionFailedFlow(
    private val upstream: Flow<*>
) : Flow<WalletActionEvents.PerformActionFailed> {
    override suspend fun collect(collector: FlowCollector<WalletActionEvents.PerformActionFailed>) {
        upstream.collect(PerformActionFailedCollector(collector))
    }
}
