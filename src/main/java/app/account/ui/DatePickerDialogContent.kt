/*
 * Shows a calendar icon button; tapping it opens the passed-in platform date picker dialog.
 */
package app.account.ui

import android.app.DatePickerDialog
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.account.ui.BirthdayScreenComposables.calendarIcon

@Composable
fun DatePickerDialogContent(value: DatePickerDialog) {
    IconButton(onClick = DatePickerShower(value)) {
        calendarIcon()
    }
}
