/*
 * Cancelling the time picker dialog dispatches the time picker visibility toggle to the store,
 * mirroring the date picker's cancel listener.
 */
package app.sms.compose

import android.content.DialogInterface
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageStore

class TimePickerCancelListener(private val store: SmsMessageStore) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        store.dispatch(SmsMessageEvents.ScheduleEvents.ToggleTimePickerDialogVisibility)
    }
}
