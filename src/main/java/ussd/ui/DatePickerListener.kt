/*
 * Wraps a Date callback as a positive-button listener, turning the picker's selection in epoch
 * milliseconds into a Date.
 */
package ussd.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Date

fun DatePickerListener(
    onDateSelected: (Date) -> Unit
): MaterialPickerOnPositiveButtonClickListener<Long> =
    MaterialPickerOnPositiveButtonClickListener { selection -> onDateSelected(Date(selection)) }
