/*
 * Narrows an untyped upstream flow to its PerformActionStarted events. Each collect runs its own
 * upstream collection through a PerformActionStartedCollector.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionStartedFlow(
    private val upstream: Flow<*>
) : Flow<WalletActionEvents.PerformActionStarted> {
    override suspend fun collect(collector: FlowCollector<WalletActionEvents.PerformActionStarted>) {
        upstream.collect(PerformActionStartedCollector(collector))
    }
}
