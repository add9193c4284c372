/*
 * Narrows any flow to WalletEvents.Home.ToggleContentVisibilityRequested events: collecting wraps
 * the downstream collector so that each value is type-checked and any other value is dropped.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleVisibilityFilterFlow(private val source: Flow<Any?>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ToggleVisibilityFilterCollector<Any?>(collector))
    }

    private class ToggleVisibilityFilterCollector<T>(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A passing check proves the value is non-null, so it fits the Any collector; nulls
            // are dropped here.
            if (value is WalletEvents.Home.ToggleContentVisibilityRequested) {
                collector.emit(value)
            }
        }
    }
}
