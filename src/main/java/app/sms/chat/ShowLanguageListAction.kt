/*
 * Dispatches the request to show the available translation languages to the message store each
 * time it is invoked.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class ShowLanguageListAction(private val eventStore: SmsMessageStore): () -> Unit {
    override fun invoke() {
        eventStore.dispatch(event = SmsMessageEvents.TranslationEvents.ShowAvailableLanguageListRequested)
    }
}
