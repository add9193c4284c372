/*
 * Maps each WalletEntityState from upstream to whether its accounts are non-empty. One value is
 * emitted per upstream state with no deduplication, so repeated states give repeated values.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasAccountsFlow(
    val upstream: Flow<WalletEntityState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val flowCollector = HasAccountsCollector<Any?>(collector)
        upstream.collect(flowCollector)
    }

    // Emits whether the wallet state holds at least one account.
    class HasAccountsCollector<T>(
        val downstream: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast is unchecked, so any other value type throws here.
            val walletState = value as WalletEntityState
            val hasAccounts = walletState.accounts.isNotEmpty()
            downstream.emit(hasAccounts)
        }
    }
}
