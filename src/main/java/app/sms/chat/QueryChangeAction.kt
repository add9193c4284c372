/*
 * Forwards each new search query string, unchanged, to the message store as a query-changed event.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class QueryChangeAction(private val eventStore: SmsMessageStore): (String) -> Unit {
    override fun invoke(p1: String) {
        eventStore.dispatch(event = SmsMessageEvents.SearchEvents.QueryChanged(p1))
    }
}
