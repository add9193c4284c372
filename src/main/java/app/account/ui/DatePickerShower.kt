/*
 * Turns a date picker dialog into a click callback that shows it.
 */
package app.account.ui

import android.app.DatePickerDialog

class DatePickerShower(private val value: DatePickerDialog) : () -> Unit {
    override fun invoke() {
        value.show()
    }
}
