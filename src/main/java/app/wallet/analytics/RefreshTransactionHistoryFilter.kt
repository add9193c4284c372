/*
 * Forwards transaction history refresh requests from a mixed wallet event flow and skips every
 * other emitted value.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the wallet events flow to only emit RefreshTransactionHistoryRequested events.
 */
class RefreshTransactionHistoryFilter(
    private val upstream: Flow<Any>
) : Flow<WalletEvents.Home.RefreshTransactionHistoryRequested> {
    override suspend fun collect(collector: FlowCollector<WalletEvents.Home.RefreshTransactionHistoryRequested>) {
        // Values keep their upstream order, and a null or unrelated object fails the type check
        // and is skipped.
        upstream.collect { event ->
            if (event is WalletEvents.Home.RefreshTransactionHistoryRequested) {
                collector.emit(event)
            }
        }
    }
}
