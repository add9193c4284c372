/*
 * Forwards each NumberPicker value change to an (Int) -> Unit callback as newVal alone, dropping
 * oldVal and picker.
 */
package app.balance.ui

import android.widget.NumberPicker

class PickerResetListener(private val onValueChanged: (Int) -> Unit) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        onValueChanged(newVal)
    }
}
