/*
 * Filters an untyped event flow down to requests to buy airtime for others: each collect
 * subscribes to the upstream and forwards matching values.
 */
package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyForOthersFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Other values are dropped silently; matches pass through as the same instance, in
                // upstream order.
                if (value is BankBuyAirtimeEvents.BuyForOthersRequested) {
                    collector.emit(value)
                }
            }
        })
    }
}
