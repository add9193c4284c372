/*
 * Writes the accent color from the current theme state into the result state, calling getOrReturn
 * with the theme's primary color as the alternative value.
 */
package app.ephone.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import el.ThemeState
import app.theme.ThemeColors

suspend fun GeneralSettingsLoader(
    settingsState: State<ThemeState>,
    resultState: MutableState<Color>
) {
    resultState.value = settingsState.value.userPreferredAccentColor.getOrReturn(ThemeColors.primary)
}
