package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents

/**
 * Inner FlowCollector that filters upstream events for [WalletEvents.RefreshConfigsFailed].
 * When an event is a RefreshConfigsFailed, emits it to the downstream collector.
 * All other events are silently dropped.
 */
class RefreshConfigsFailedCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Type check only: repeated instances and subtypes all pass, with no deduplication, and
        // null never matches.
        if (value is WalletEvents.RefreshConfigsFailed) {
            collector.emit(value)
        }
    }
}
