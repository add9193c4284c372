package app.balance.ui

import android.widget.NumberPicker

class StringPickerUpdateListener(
    private val values: List<String>,
    private val onValueChanged: (String) -> Unit,
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Same forwarding as StringPickerListener; attached after each update pass.
        onValueChanged(values[newVal])
    }
}
