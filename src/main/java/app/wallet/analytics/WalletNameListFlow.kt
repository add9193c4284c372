/*
 * On each collect, maps every upstream WalletEntityState to its config-name string through a new
 * WalletNameListCollector.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WalletNameListFlow(
    private val upstream: Flow<WalletEntityState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(WalletNameListCollector(collector))
    }
}
