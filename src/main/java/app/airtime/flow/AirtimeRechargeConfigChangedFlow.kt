/*
 * Passes through only BankBuyAirtimeEvents.AirtimeRechargeConfigChanged values from an untyped
 * upstream, keeping their order; the filter runs inside the upstream's own emit calls.
 */
package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirtimeRechargeConfigChangedFlow(upstream: Flow<Any?>) : Flow<Any?> {
    val upstream: Flow<Any?>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Nothing runs until collect is called, and upstream is then collected once per call.
        upstream.collect(AirtimeRechargeConfigChangedCollector(collector))
    }

    class AirtimeRechargeConfigChangedCollector<T> : FlowCollector<T> {
        val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Anything else, null included, is skipped.
            if (value is BankBuyAirtimeEvents.AirtimeRechargeConfigChanged) {
                downstream.emit(value)
            }
        }
    }
}
