/*
 * Passes on only the WalletEvents.LinkWalletRequested values from an upstream flow of any type, by
 * wrapping the downstream collector in a private collector that drops every other value.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkWalletRequestedFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        // Each collect call collects upstream again.
        return upstream.collect(LinkWalletRequestedCollector(downstream))
    }

    private class LinkWalletRequestedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is WalletEvents.LinkWalletRequested) downstream.emit(value)
        }
    }
}
