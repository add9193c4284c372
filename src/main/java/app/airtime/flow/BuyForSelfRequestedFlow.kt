/*
 * Filters an untyped upstream down to BankBuyAirtimeEvents.BuyForSelfRequested events, emitting
 * each one as it is to the caller's collector.
 */
package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyForSelfRequestedFlow(upstream: Flow<Any?>) : Flow<Any?> {
    val upstream: Flow<Any?>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Wrapping the caller's collector adds no buffering, so each match is emitted before
        // upstream resumes.
        upstream.collect(BuyForSelfRequestedCollector(collector))
    }

    class BuyForSelfRequestedCollector<T> : FlowCollector<T> {
        val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Non-matching values, including null, never reach downstream.
            if (value is BankBuyAirtimeEvents.BuyForSelfRequested) {
                downstream.emit(value)
            }
        }
    }
}
