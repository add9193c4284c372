/*
 * Computes the next ThemeState for each theme event by copying the current state with only the
 * changed fields. InitializationRequested leaves the state unchanged because ThemeEffectHandler
 * does the loading.
 */
package app.ephone.theme.application.state

import el.ThemeState
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

object ThemeReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        val themeState = state as ThemeState
        return when (val action = event as ThemeEvents) {
            is ThemeEvents.InitializationRequested -> state
            is ThemeEvents.Initialized -> themeState.copy(
                initialized = true,
                userThemePreference = action.preference,
                userPreferredAccentColor = Loaded(action.accentColor)
            )
            is ThemeEvents.UserChangedThemePreference -> themeState.copy(userThemePreference = action.preference)
            is ThemeEvents.UserChangedPreferredAccentColor -> themeState.copy(
                userPreferredAccentColor = Loaded(
                    action.color
                )
            )
        }
    }
}
