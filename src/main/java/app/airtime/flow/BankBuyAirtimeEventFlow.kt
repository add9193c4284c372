package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankBuyAirtimeEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Only ConfigChanged passes, unchanged and in upstream order; all other events
                // are silently dropped.
                if (value is BankBuyAirtimeEvents.ConfigChanged) {
                    collector.emit(value)
                }
            }
        })
    }
}
