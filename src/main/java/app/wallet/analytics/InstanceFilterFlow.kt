/*
 * Filters an untyped event flow to account-unlink requests: the wrapping collector forwards
 * matching values unchanged and drops the rest.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstanceFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    class InstanceFilteringCollector(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null fails the is check, so it is dropped too.
            if (value is WalletEvents.Home.UnlinkAccountRequested) collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(InstanceFilteringCollector(collector))
    }
}
