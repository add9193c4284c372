package app.ephone.ui

import f2.Color
import o1.MutableState
import redux.State
import el.ThemeState

suspend fun GeneralSettingsLoader(
    settingsState: State<ThemeState>,
    resultState: MutableState<Color>
) {
    // Reads the theme once, so later accent colour changes are not copied here.
    resultState.value = settingsState.value.userPreferredAccentColor.toColor()
}
