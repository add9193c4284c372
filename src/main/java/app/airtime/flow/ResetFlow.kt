/*
 * Lets only BankBuyAirtimeEvents.Reset events through from an untyped upstream, forwarding each
 * one unchanged.
 */
package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetFlow(upstream: Flow<Any?>) : Flow<Any?> {
    val upstream: Flow<Any?>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Errors and cancellation from upstream or downstream propagate out of this call
        // untouched.
        upstream.collect(ResetCollector(collector))
    }

    class ResetCollector<T> : FlowCollector<T> {
        val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Every non-Reset value, null included, is discarded here.
            if (value is BankBuyAirtimeEvents.Reset) {
                downstream.emit(value)
            }
        }
    }
}
