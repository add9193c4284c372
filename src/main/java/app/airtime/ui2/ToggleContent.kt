/*
 * Draws the exposed dropdown's trailing arrow icon from the shared selection-mode state; reading
 * that state here makes the arrow recompose and flip whenever it changes.
 */
package app.airtime.ui2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ToggleContent(
    private val selectionModeState: MutableState<Boolean>,
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = selectionModeState.value)
    }
}
