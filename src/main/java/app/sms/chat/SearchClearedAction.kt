/*
 * Dispatches a search-cleared event to the SMS message store whenever this no-argument callback is
 * invoked.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class SearchClearedAction(val store: SmsMessageStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(SmsMessageEvents.SearchEvents.SearchCleared)
    }
}
