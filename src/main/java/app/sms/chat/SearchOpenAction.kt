/*
 * Dispatches the search-opened event to the message store each time it is invoked, with no
 * arguments.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class SearchOpenAction(private val eventStore: SmsMessageStore): () -> Unit {
    override fun invoke() {
        eventStore.dispatch(SmsMessageEvents.SearchEvents.SearchOpened)
    }
}
