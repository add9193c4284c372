package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchClosedFilterFlow(private val upstream: Flow<Any?>) : Flow<SmsMessageEvents.SearchEvents.SearchClosed?> {
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.SearchEvents.SearchClosed?>) {
        upstream.collect(SearchClosedCollector(collector))
    }

    private class SearchClosedCollector(private val collector: FlowCollector<SmsMessageEvents.SearchEvents.SearchClosed?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only SearchClosed instances pass through. Null and other events are silently
            // dropped, so this flow never emits null despite its nullable type.
            if (value is SmsMessageEvents.SearchEvents.SearchClosed) {
                collector.emit(value)
            }
        }
    }
}
