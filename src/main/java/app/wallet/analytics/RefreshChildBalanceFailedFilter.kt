/*
 * Passes through only one wallet event subtype from an untyped upstream flow and drops all other
 * values.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the wallet events flow to only emit RefreshChildAccountBalanceFailed events.
 */
class RefreshChildBalanceFailedFilter(
    private val upstream: Flow<Any>
) : Flow<WalletEvents.Home.RefreshChildAccountBalanceFailed> {
    /**
     * Each collect call starts a new collection of upstream, and no state is kept between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<WalletEvents.Home.RefreshChildAccountBalanceFailed>) {
        upstream.collect { event ->
            if (event is WalletEvents.Home.RefreshChildAccountBalanceFailed) {
                // Emitting suspends upstream until downstream has handled the event.
                collector.emit(event)
            }
        }
    }
}
