package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator -- wraps upstream flow to filter WalletEvents.WalletOverlayStateChanged events.
 *
 * When WalletOverlayStateChanged is emitted, passthrough;
 * all other events are filtered out.
 */
class OverlayStateFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    /**
     * A new collector wraps the downstream one on each collect, so separate collections share no
     * filtering state.
     */
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        upstream.collect(OverlayStateCollector(collector))
    }
}
