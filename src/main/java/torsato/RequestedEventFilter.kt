/*
 * Filters a wallet selector event stream down to requested events. Here the forwarding collector
 * is nested inside the filter but is still an independent class that is built per collect call,
 * with the downstream collector as its only state.
 */
package torsato

import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedEventFilter(
    private val upstream: Flow<WalletSelectorEvents>,
) : Flow<WalletSelectorEvents.Requested> {
    override suspend fun collect(
        collector: FlowCollector<WalletSelectorEvents.Requested>,
    ) {
        upstream.collect(RequestedEventCollector(collector))
    }

    /**
     * Nested without inner, so it holds no reference to the enclosing filter or its upstream.
     */
    class RequestedEventCollector<T>(
        private val collector: FlowCollector<T>,
    ) : FlowCollector<WalletSelectorEvents> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(
            value: WalletSelectorEvents,
        ) {
            // Matches by type only, so every requested event passes, whatever its contents.
            if (value is WalletSelectorEvents.Requested) {
                collector.emit(value as T)
            }
        }
    }
}
