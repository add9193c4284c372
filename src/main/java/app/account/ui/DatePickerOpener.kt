/*
 * Click callback that shows the already built date picker dialog it wraps.
 */
package app.account.ui

import android.app.DatePickerDialog

class DatePickerOpener(private val dialog: DatePickerDialog) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
