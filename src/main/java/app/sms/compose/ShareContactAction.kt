package app.sms.compose

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

/**
 * Only dispatches the contact-share request, and no contact is chosen here.
 */
class ShareContactAction(private val store: SmsMessageStore) : () -> Unit {
    override operator fun invoke() {
        store.dispatch(SmsMessageEvents.AttachmentEvents.ShareContactRequested)
    }
}
