/*
 * Forwards only ShowAvailableLanguageList translation events from an untyped event stream to the
 * wrapped collector, silently dropping every other value.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowLanguageListCollector(private val collector: FlowCollector<Any>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is SmsMessageEvents.TranslationEvents.ShowAvailableLanguageList) {
            collector.emit(value)
        }
    }
}
