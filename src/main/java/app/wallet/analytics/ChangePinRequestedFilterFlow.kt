/*
 * Narrows an untyped upstream flow to change-PIN requests by wrapping the downstream collector, so
 * the filter is applied to each value as upstream emits it.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePinRequestedFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        upstream.collect(ChangePinRequestedCollector(collector))
    }

    class ChangePinRequestedCollector<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any other value, including null, is dropped without error.
            if (value is WalletEvents.Home.ChangePinRequested)
                collector.emit(value)
        }
    }
}
