/*
 * Selects every message and then requests the available-language list, dispatching both events to
 * the message store in that order.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class SelectAllAction(private val eventStore: SmsMessageStore): () -> Unit {
    override fun invoke() {
       eventStore.dispatch(SmsMessageEvents.SelectionEvents.SelectedAll)
       eventStore.dispatch(SmsMessageEvents.TranslationEvents.ShowAvailableLanguageListRequested)
    }
}
