/*
 * Holds the color just picked in the accent dialog in shared state, so the confirm action can read
 * it later.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class AccentColorChangedHandler(
    private val selectedColor: MutableState<Color?>
) : (Color) -> Unit {
    override operator fun invoke(selectedColorValue: Color) {
        selectedColor.value = selectedColorValue
    }
}
