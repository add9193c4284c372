/*
 * Picks one of four color picker widgets from the subtype of state and shows it inside a Box
 * aligned to the top start. Every branch passes onPickedColor. Only the PickerOptions branch uses
 * selected, as its starting color. Ready passes only its enabled flag, and Empty and Failed pass
 * fixed zero and false values.
 */
package ui.colorpicker

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import colorpicker.CircleColorPicker
import colorpicker.SimpleRingColorPicker
import colorpicker.SliderColorPicker
import colorpicker.SquareColorPicker
import f2.v_2
import optional.Empty
import optional.Optional

@Composable
fun ColorPicker(
    modifier: Modifier = Modifier,
    state: PickerState = PickerState.Ready(),
    selected: Optional<v_2> = Empty,
    onPickedColor: (v_2) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The when covers every subtype of the sealed PickerState, so a new subtype needs its own
        // branch here.
        when (state) {
            is PickerState.Ready -> SliderColorPicker(
                enabled = state.isEnabled, onPickedColor = onPickedColor
            )

            is PickerState.PickerOptions -> CircleColorPicker(
                showAlpha = state.showAlpha,
                showHue = state.showHue,
                showHex = state.showHex,
                onPickedColor = onPickedColor,
                initialColor = selected
            )

            is PickerState.Empty -> SquareColorPicker(
                Modifier, 0f, 0f, false, false, false, false, onPickedColor = onPickedColor
            )
            is PickerState.Failed -> SimpleRingColorPicker(
                Modifier, 0f, 0, 0, onPickedColor = onPickedColor
            )
        }
    }

}
