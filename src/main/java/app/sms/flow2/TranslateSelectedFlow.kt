/*
 * Narrows an untyped event flow to translate-selected requests, forwarding each matching value
 * unchanged and in order and dropping every other value.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TranslateSelectedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TranslateSelectedCollector(collector))
    }

    class TranslateSelectedCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A matching value is emitted as is, with no mapping; any other value produces no
            // emission.
            if (value is SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent) {
                collector.emit(value)
            }
        }
    }
}
