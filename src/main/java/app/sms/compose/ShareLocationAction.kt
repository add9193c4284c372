package app.sms.compose

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

/**
 * Only dispatches the request to show location sharing, and no location is read here.
 */
class ShareLocationAction(private val store: SmsMessageStore) : () -> Unit {
    override operator fun invoke() {
        store.dispatch(SmsMessageEvents.AttachmentEvents.ShowShareLocation)
    }
}
