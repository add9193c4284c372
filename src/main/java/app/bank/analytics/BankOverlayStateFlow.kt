/*
 * Filters an untyped event stream, passing on only BankEvents.BankOverlayStateChanged values,
 * unchanged and in upstream order.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankOverlayStateFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(BankOverlayStateCollector(collector))
    }

    private class BankOverlayStateCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values of other types are dropped without error, and collection of upstream goes on.
            if (value is BankEvents.BankOverlayStateChanged) {
                downstream.emit(value)
            }
        }
    }
}
