package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents

/**
 * Cold wrapper: each collect starts a fresh upstream collection through the filter.
 */
class SearchCompletedFilterFlow(
    private val upstream: Flow<Any>,        // SMS flow stream
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SearchCompletedCollector(collector))
    }

    private class SearchCompletedCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Other event types are dropped silently, so collection continues and nothing throws.
            if (value !is SmsMessageEvents.SearchEvents.SearchCompleted) return

            collector.emit(value)
        }

    }
}
