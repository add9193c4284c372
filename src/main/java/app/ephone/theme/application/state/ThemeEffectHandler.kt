/*
 * Runs the side effects for theme events as store middleware. On InitializationRequested it reads
 * a theme mode and an accent color string from themeService, falls back to FOLLOW_SYSTEM and the
 * primary theme color when either is Empty, and dispatches Initialized. User changes are passed on
 * to themeService, with accent colors written as "#RRGGBB" strings, the same format used for the
 * default.
 */
package app.ephone.theme.application.state

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeColors
import effects.UssdEffects
import el.ThemeMode
import optional.Empty
import optional.Loaded
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class ThemeEffectHandler(private val themeService: UssdEffects) : Middleware<State, Event> {
    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        prevState: State,
        nextState: State
    ) = handleEvent(dispatch, event as ThemeEvents)

    // Formats the RGB part of a color as "#RRGGBB", dropping the alpha channel.
    private fun formatAccentColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    private suspend fun handleEvent(dispatch: EventDispatchFunction, event: ThemeEvents) {
        when (event) {
            is ThemeEvents.InitializationRequested -> {
                val storedPreference = themeService.refresh()
                val storedAccentColor = themeService.load()
                val preference = when(storedPreference) {
                    is Loaded -> storedPreference.value
                    is Empty -> ThemeMode.FOLLOW_SYSTEM
                }
                val accent = when(storedAccentColor) {
                    is Loaded -> storedAccentColor.value
                    is Empty -> formatAccentColor(ThemeColors.primary.toArgb())
                }

                // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
                // then no Initialized event is dispatched.
                dispatch(
                    ThemeEvents.Initialized(
                        preference,
                        Color(AndroidColor.parseColor(accent))
                    )
                )
            }
            is ThemeEvents.UserChangedThemePreference -> {
                themeService.dispatch(event.preference)
            }
            is ThemeEvents.UserChangedPreferredAccentColor -> {
                // Alpha is dropped, so 0x80FF0000 is sent as "#FF0000".
                themeService.fetchUssd(formatAccentColor(event.color.toArgb()))
            }
            else -> Unit
        }
    }
}
