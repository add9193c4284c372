/*
 * Filters an untyped event stream down to BankEvents.RefreshConfigsRequested values, emitting each
 * unchanged and in upstream order. All other values are discarded.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshConfigsFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RefreshConfigsCollector(collector))
    }

    private class RefreshConfigsCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is BankEvents.RefreshConfigsRequested) {
                // The value is handed straight to downstream, so this collector suspends until
                // downstream has handled it.
                downstream.emit(value)
            }
        }
    }
}
