/*
 * Lists the four states that decide which color picker ColorPicker shows.
 */
package ui.colorpicker

sealed class PickerState {
    class Ready : PickerState() {
        val isEnabled = true
    }

    class Empty : PickerState()
    class Failed : PickerState()
    class PickerOptions(
        val showHue: Boolean = true, val showAlpha: Boolean = true, val showHex: Boolean = true
    ) : PickerState()


}
