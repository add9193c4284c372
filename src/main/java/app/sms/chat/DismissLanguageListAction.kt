/*
 * Closes the translation language list by dispatching HideAvailableLanguageListRequested to the
 * message store.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class DismissLanguageListAction(private val store: SmsMessageStore) : () -> Unit {

    override fun invoke() {
        store.dispatch(SmsMessageEvents.TranslationEvents.HideAvailableLanguageListRequested)
    }
}
