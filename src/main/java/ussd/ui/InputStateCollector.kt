/*
 * Turns taps on an input field into toggles of its dropdown flag or its date-picker flag,
 * depending on the input type. Other types ignore taps.
 */
package ussd.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.ussd.model.InputType

@Composable
fun InputStateCollector(
    type: InputType,
    showDropDownMenu: MutableState<Boolean>,
    showDatePicker: MutableState<Boolean>,
    interactionSource: MutableInteractionSource,
) {
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            // Only a release counts, so one tap toggles the flag once rather than on both press
            // and release.
            if (it is PressInteraction.Release) {
                when (type) {
                    InputType.choice -> showDropDownMenu.value = !showDropDownMenu.value
                    InputType.date -> showDatePicker.value = !showDatePicker.value
                    else -> {
                    }
                }
            }
        }
    }
}
