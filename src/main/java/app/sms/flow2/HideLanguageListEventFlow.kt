/*
 * Passes on only the translation events that ask to hide the available-language list, as the same
 * objects. Each collect call starts a fresh collection of the upstream flow.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideLanguageListEventFlow(
        private val upstream: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Other values are dropped without any error.
                if (value is SmsMessageEvents.TranslationEvents.HideAvailableLanguageListRequested)
                    collector.emit(value)
            }
        })
    }
}
