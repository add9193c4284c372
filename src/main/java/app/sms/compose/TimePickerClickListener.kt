/*
 * A view click dispatches the time picker visibility toggle to the store, the same event sent when
 * that dialog is cancelled.
 */
package app.sms.compose

import android.view.View
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class TimePickerClickListener(private val store: SmsMessageStore) : View.OnClickListener {
    override fun onClick(view: View?) {
        store.dispatch(SmsMessageEvents.ScheduleEvents.ToggleTimePickerDialogVisibility)
    }
}
