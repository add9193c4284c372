package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchClearedFilterFlow(
    private val upstream: Flow<SmsMessageEvents>
) : Flow<SmsMessageEvents.SearchEvents.SearchCleared> {
    /**
     * Each collect call re-collects upstream. Nothing is cached, so a late collector misses
     * earlier clears on a hot upstream.
     */
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.SearchEvents.SearchCleared>) =
        upstream.collect(SearchClearedCollector(collector))

    private class SearchClearedCollector(
        private val downstream: FlowCollector<SmsMessageEvents.SearchEvents.SearchCleared>
    ) : FlowCollector<SmsMessageEvents> {
        override suspend fun emit(value: SmsMessageEvents) {
            // Non-matching events are dropped, and collection of upstream continues.
            if (value is SmsMessageEvents.SearchEvents.SearchCleared) {
                downstream.emit(value)
            }
        }
    }

}
