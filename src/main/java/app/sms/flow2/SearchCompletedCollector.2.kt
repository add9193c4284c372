package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchCompletedCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Other event types are dropped silently, so collection continues and nothing throws.
        if (value !is SmsMessageEvents.SearchEvents.SearchCompleted) return

        collector.emit(value)
    }

}
