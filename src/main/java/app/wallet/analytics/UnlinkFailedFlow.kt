/*
 * Filters an untyped upstream flow down to UnlinkAccountFailed events. The nested collector wraps
 * the downstream collector and drops every other value, including null, without emitting anything.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlinkFailedFlow(
    val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flowCollector = UnlinkFailedCollector(collector)
        upstream.collect(flowCollector)
    }

    // Passes on only UnlinkAccountFailed events.
    class UnlinkFailedCollector<T>(
        val downstream: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            if (value is WalletEvents.Home.UnlinkAccountFailed) {
                val failedFilter = value
                // The cast to T only satisfies the generic signature, and the event is passed on
                // unchanged.
                downstream.emit(failedFilter as T)
            }
        }
    }
}
