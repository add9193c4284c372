/*
 * Narrows an untyped event stream to BankBuyAirtimeEvents.AccountChanged values, forwarding each
 * match unchanged and in upstream order.
 */
package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountChangedFlow(upstream: Flow<Any?>) : Flow<Any?> {
    val upstream: Flow<Any?>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds its own filtering wrapper, so separate collections share no
        // state.
        upstream.collect(AccountChangedCollector(collector))
    }

    class AccountChangedCollector<T> : FlowCollector<T> {
        val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Null and every other event fail this check and are silently dropped.
            if (value is BankBuyAirtimeEvents.AccountChanged) {
                downstream.emit(value)
            }
        }
    }
}
