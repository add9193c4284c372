/*
 * Converts an epoch-milliseconds value into a java.util.Date and hands it to onDateSelected.
 */
package ussd.ui

import java.util.Calendar
import java.util.Date

class DateMillisToDate(
  val onDateSelected: (Date) -> Unit
) : (Long) -> Unit {
  override fun invoke(millis: Long) {
    // Calendar.getInstance uses the default time zone and locale, but only the instant is passed
    // on.
    val calendar = Calendar.getInstance().apply {
      timeInMillis = millis
    }
    val selectedDate = calendar.time
    onDateSelected(selectedDate)
  }
}
