/*
 * Shows or dismisses a Material date picker each time the expanded flag changes. The effect is
 * keyed on that flag alone.
 */
package ussd.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.google.android.material.datepicker.MaterialDatePicker

@Composable
fun DateInputEffect(
    expanded: Boolean,
    context: Context,
    datePicker: State<MaterialDatePicker<Long>>,
) {
    LaunchedEffect(expanded) {
        if (expanded) {
            // The context must be an AppCompatActivity, or this cast throws.
            datePicker.value.show((context as AppCompatActivity).supportFragmentManager, "ussd_date_picker")
        } else if (datePicker.value.isAdded) {
            datePicker.value.dismiss()
        }
    }
}
