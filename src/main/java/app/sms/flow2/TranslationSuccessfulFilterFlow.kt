package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only TranslationSuccessful events, unchanged; any other upstream value is skipped, so
 * downstream may receive nothing.
 */
class TranslationSuccessfulFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TranslationSuccessfulCollector(collector))
    }

    class TranslationSuccessfulCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is SmsMessageEvents.TranslationEvents.TranslationSuccessful) {
                collector.emit(value)
            }
        }
    }
}
