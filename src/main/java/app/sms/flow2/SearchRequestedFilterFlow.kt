package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchRequestedFilterFlow(
    private val upstream: Flow<Any>
) : Flow<SmsMessageEvents.SearchEvents.SearchRequested>{
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.SearchEvents.SearchRequested>) {
        // Each collect call subscribes to upstream anew, and only SearchRequested events reach the
        // collector.
        upstream.collect(SearchRequestedCollector(collector))
    }

    private class SearchRequestedCollector<T>(
        private val downstream: FlowCollector<SmsMessageEvents.SearchEvents.SearchRequested>
    ) : FlowCollector<T>{
        override suspend fun emit(value: T) {
            // Non-matching values are skipped without error, so upstream may carry mixed event types.
            if(value is SmsMessageEvents.SearchEvents.SearchRequested){
                downstream.emit(value)
            }
        }
    }
}
