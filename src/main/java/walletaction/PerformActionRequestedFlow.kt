/*
 * Narrows an untyped upstream flow to its PerformActionRequested events. Each collect runs its own
 * upstream collection through a PerformActionRequestedCollector.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionRequestedFlow(
    private val upstream: Flow<*>
) : Flow<WalletActionEvents.PerformActionRequested> {
    override suspend fun collect(collector: FlowCollector<WalletActionEvents.PerformActionRequested>) {
        upstream.collect(PerformActionRequestedCollector(collector))
    }
}
