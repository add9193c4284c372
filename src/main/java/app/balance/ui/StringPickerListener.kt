package app.balance.ui

import android.widget.NumberPicker

class StringPickerListener(
    private val values: List<String>,
    private val onValueChanged: (String) -> Unit,
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // The picker's value is an index into values; the string at it is forwarded.
        onValueChanged(values[newVal])
    }
}
