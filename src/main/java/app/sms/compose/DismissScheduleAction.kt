/*
 * A no-argument callback that dispatches the dismiss-schedule event to the store each time it is
 * invoked.
 */
package app.sms.compose

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class DismissScheduleAction(private val store: SmsMessageStore): () -> Unit {
    override operator fun invoke() {
        store.dispatch(SmsMessageEvents.ScheduleEvents.DismissSchedule)
    }
}
