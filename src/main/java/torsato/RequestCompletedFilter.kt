/*
 * Yields only the request-completed events from a wallet selector event stream. The filter's
 * collect hands the upstream a wrapping collector, so the upstream is collected again for every
 * downstream collector, and the event type is checked per event.
 */
package torsato

import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestCompletedFilter(
    private val upstream: Flow<WalletSelectorEvents>,
) : Flow<WalletSelectorEvents.RequestCompleted> {
    override suspend fun collect(
        collector: FlowCollector<WalletSelectorEvents.RequestCompleted>,
    ) {
        upstream.collect(RequestCompletedCollector(collector))
    }
}

class RequestCompletedCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<WalletSelectorEvents> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: WalletSelectorEvents,
    ) {
        // Any other event type, and any other value of this sealed hierarchy, is dropped without
        // emitting anything.
        if (value is WalletSelectorEvents.RequestCompleted) {
            collector.emit(value as T)
        }
    }
}
