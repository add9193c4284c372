/*
 * Turns each wallet entity state into one comma-separated string of its accounts, each mapped by
 * AccountConfigIdMapper, and emits it downstream as states arrive.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WalletAccountIdsFlow(
    private val upstream: Flow<WalletEntityState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(WalletAccountIdsCollector(collector))
    }

    private class WalletAccountIdsCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val state = value as WalletEntityState
            // Entries keep the order of state.accounts, with "," between them and no trailing
            // separator.
            collector.emit(state.accounts.joinToString(",", transform = AccountConfigIdMapper))
        }
    }
}
