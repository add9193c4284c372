/*
 * Keeps only BankBuyAirtimeEvents.ChangeCurrentPage events from an untyped upstream and hands them
 * on unchanged, in the order received.
 */
package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeCurrentPageFlow(upstream: Flow<Any?>) : Flow<Any?> {
    val upstream: Flow<Any?>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChangeCurrentPageCollector(collector))
    }

    /**
     * Wraps a downstream collector and decides for each value whether to forward it.
     */
    class ChangeCurrentPageCollector<T> : FlowCollector<T> {
        val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Other events and null are ignored.
            if (value is BankBuyAirtimeEvents.ChangeCurrentPage) {
                downstream.emit(value)
            }
        }
    }
}
