/*
 * On confirm, reads the hour and minute from the Material time picker and dispatches them to the
 * store as the temporary schedule time.
 */
package app.sms.compose

import android.os.Build
import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import java.time.LocalTime
import app.sms.flow2.SmsMessageStore

class TimePickerConfirmListener(
    private val store: SmsMessageStore,
    private val timePicker: MaterialTimePicker
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // java.time.LocalTime needs API 26, so on older devices this click dispatches nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val localTime = LocalTime.of(timePicker.hour, timePicker.minute)
            store.dispatch(SmsMessageEvents.ScheduleEvents.SetTempTime(localTime))
        }

    }
}
