/*
 * Passes on only the WalletEvents.Home.ShowContentAccepted values from an upstream flow of any
 * type, by wrapping the downstream collector in a private collector that drops every other value.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowContentAcceptedFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        return upstream.collect(ShowContentAcceptedCollector(downstream))
    }

    private class ShowContentAcceptedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Matching values go downstream unchanged, still typed as Any.
            if (value is WalletEvents.Home.ShowContentAccepted) downstream.emit(value)
        }
    }
}
