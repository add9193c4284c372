/*
 * Narrows an upstream flow to WalletEvents.Home.ChangePinFailed values, while keeping the element
 * type Any? so downstream still receives untyped items.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the ChangePinFailed events of the upstream flow.
class WalletChangePinFailedFilterFlow(
    @JvmField val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChangePinFailedCollector<Any?>(collector))
    }

    class ChangePinFailedCollector<T>(
        @JvmField val collector: FlowCollector<Any?>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every other value, null included, is dropped without error, and matching events are
            // forwarded unchanged and in upstream order.
            if (value is WalletEvents.Home.ChangePinFailed) {
                collector.emit(value)
            }
        }
    }
}
