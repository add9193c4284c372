package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenPhoneSelectorFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Only OpenPhoneSelectorRequested passes, unchanged and in upstream order; other
                // events are silently dropped here.
                if (value is BankBuyAirtimeEvents.OpenPhoneSelectorRequested) {
                    collector.emit(value)
                }
            }
        })
    }
}
