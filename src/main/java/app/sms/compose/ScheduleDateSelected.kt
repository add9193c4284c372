/*
 * Handles a date chosen in the date picker, given as epoch milliseconds. It compares whole
 * calendar days in the system time zone. If the chosen day is before today, it shows a localized
 * toast and dispatches the date picker visibility toggle. For today or any later day, it stores
 * the date as the temporary schedule date.
 */
package app.sms.compose

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import localization.formatTemplate
import app.sms.flow2.SmsMessageStore

class ScheduleDateSelected(private val store: SmsMessageStore) : (Long) -> Unit {
    override operator fun invoke(date: Long) {
        val instant = Instant.fromEpochMilliseconds(date)
        val tz = TimeZone.currentSystemDefault()
        val localDateTime = instant.toLocalDateTime(tz)

        // Check that date is not in the past
        val todaysDate = Clock.System.now().toLocalDateTime(tz).date
        val todayStartOfDay = todaysDate.atStartOfDayIn(tz)
        val dialogDateStartOfDayTimestamp = localDateTime.date.atStartOfDayIn(tz)
        // Comparing start-of-day instants ignores the time of day, so any hour of today passes,
        // and compareTo is positive only when today is the later day. For example, a pick of
        // yesterday gives 1 and is rejected.
        val compareTo = todayStartOfDay.compareTo(dialogDateStartOfDayTimestamp)
        if (compareTo > 0) {
            val msg = formatTemplate("app.sms.attachment.schedule_past_not_allowed", emptyList())
            // Text shorter than 20 characters is flagged as a short toast.
            val isShort = msg.length < 20
            GlobalScope.launch(Dispatchers.Main, block = { DoToastEffect(msg, isShort) })
            store.dispatch(SmsMessageEvents.ScheduleEvents.ToggleDatePickerDialogVisibility)
        } else {
            val localDate = LocalDate(localDateTime.year, localDateTime.month, localDateTime.dayOfMonth)
            store.dispatch(SmsMessageEvents.ScheduleEvents.SetTempDate(localDate))
        }
    }
}
