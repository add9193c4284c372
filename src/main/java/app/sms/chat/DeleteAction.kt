/*
 * Starts message deletion by dispatching DeleteEvents.Initiated to the message store when invoked.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class DeleteAction(private val store: SmsMessageStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(SmsMessageEvents.DeleteEvents.Initiated)
    }
}
