/*
 * Adapts an (Int) -> Unit callback to NumberPicker.OnValueChangeListener, forwarding only newVal
 * and ignoring oldVal.
 */
package app.balance.ui

import android.widget.NumberPicker

class PickerChangeListener(private val onValueChanged: (Int) -> Unit) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        onValueChanged(newVal)
    }
}
