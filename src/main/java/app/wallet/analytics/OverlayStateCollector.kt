package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector -- collects from the upstream flow (T).
 * When upstream emits a WalletOverlayStateChanged, passes it through to
 * the downstream collector. All other event types are ignored.
 */
class OverlayStateCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The is-check also lets subtypes through, and null never matches, so null values are
        // dropped rather than forwarded.
        if (value is WalletEvents.WalletOverlayStateChanged) {
            collector.emit(value)
        }
    }
}
