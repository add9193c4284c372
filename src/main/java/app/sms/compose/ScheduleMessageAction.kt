/*
 * A no-argument callback that dispatches the schedule-message request to the store as an
 * attachment event on each call.
 */
package app.sms.compose

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class ScheduleMessageAction(private val store: SmsMessageStore) : () -> Unit {
    override operator fun invoke() {
        store.dispatch(SmsMessageEvents.AttachmentEvents.ScheduleMessageRequested)
    }
}
