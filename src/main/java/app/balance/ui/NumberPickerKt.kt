/*
 * Wraps the platform NumberPicker for Compose, both as an integer picker and as a picker over a
 * list of strings. Each factory builds the widget with its range, starting value and listener.
 * Each update rewrites the range and value from the current arguments and installs a fresh
 * listener, so the most recent callback is the one invoked.
 */
package app.balance.ui

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The factory attaches a PickerChangeListener. The update block clears the listener while it
 * writes the bounds and value, then attaches a PickerResetListener. The bounds are written before
 * the value, so the clamp works against the new range.
 */
@Composable
fun NumberPicker(
    value: Int,
    min: Int,
    max: Int,
    onValueChanged: (Int) -> Unit
) {
    AndroidView(
        factory = { context ->
            val picker = NumberPicker(context)
            picker.minValue = min
            picker.maxValue = max
            picker.value = value
            picker.setOnValueChangedListener(PickerChangeListener(onValueChanged))
            picker
        },
        update = { picker ->
            picker.setOnValueChangedListener(null)
            if (picker.minValue != min) picker.minValue = min
            if (picker.maxValue != max) picker.maxValue = max
            if (picker.value != value) {
                // Clamps into min..max, so with min 0, max 10 and value 15 the result is 10.
                val newValue = Math.max(min, Math.min(value, max))
                picker.value = newValue
            }
            picker.setOnValueChangedListener(PickerResetListener(onValueChanged))
        }
    )
}

/**
 * values.indexOf gives -1 for a value that is not in the list. The update block clears
 * displayedValues before it changes the range and installs the new list afterwards, so a list of a
 * different length can replace the old one.
 */
@Composable
fun StringPicker(
    value: String,
    values: List<String>,
    onValueChanged: (String) -> Unit
) {
    AndroidView(
        factory = { context ->
            val picker = NumberPicker(context)
            picker.minValue = 0
            picker.maxValue = values.size - 1
            picker.displayedValues = values.toTypedArray()
            picker.value = values.indexOf(value)
            // Recolour the private selection divider through reflection
            val pickerFields = NumberPicker::class.java.declaredFields
            for (pf in pickerFields) {
                // The field is matched by name only, and the break ends the scan at the first
                // match.
                if (pf.name == "mSelectionDivider") {
                    pf.isAccessible = true
                    try {
                        val colorDrawable = ColorDrawable(android.graphics.Color.GREEN)
                        // If the reflective write fails, the error is printed and the picker keeps
                        // its own divider.
                        pf[picker] = colorDrawable
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    break
                }
            }
            picker.setOnValueChangedListener(StringPickerListener(values, onValueChanged))
            picker
        },
        update = { picker ->
            picker.displayedValues = null
            picker.value = values.indexOf(value)
            picker.minValue = 0
            picker.maxValue = values.size - 1
            picker.displayedValues = values.toTypedArray()
            picker.setOnValueChangedListener(StringPickerUpdateListener(values, onValueChanged))
        }
    )
}
