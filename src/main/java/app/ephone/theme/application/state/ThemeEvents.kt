/*
 * Defines the closed set of theme events: a load request, its result carrying mode and accent
 * color, and two user changes.
 */
package app.ephone.theme.application.state

import androidx.compose.ui.graphics.Color
import el.ThemeMode
import redux.Event

sealed class ThemeEvents : Event {
    object InitializationRequested : ThemeEvents()
    data class Initialized(val preference: ThemeMode, val accentColor: Color) : ThemeEvents()
    data class UserChangedThemePreference(val preference: ThemeMode) : ThemeEvents()
    data class UserChangedPreferredAccentColor(val color: Color) : ThemeEvents()
}
