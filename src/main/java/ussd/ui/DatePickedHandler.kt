/*
 * Handles a picked Date by first hiding the picker through its state, then writing the date as
 * day/month/year text.
 */
package ussd.ui

import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DatePickedHandler(
  private val datePickerVisible: MutableState<Boolean>,
  private val dateText: MutableState<String>
) : (Date) -> Unit {
  override fun invoke(time: Date) {
    datePickerVisible.value = false
    // Locale.US fixes the digit form, and day and month are zero-padded, so four-digit years
    // always give ten characters.
    val formattedDate = SimpleDateFormat(
      "dd/MM/yyyy",
      Locale.US
    ).format(time)
    dateText.value = formattedDate
  }
}
