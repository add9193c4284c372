/*
 * Click handler for a theme option: it dispatches UserChangedThemePreference with the mode
 * captured at construction, then hides the dialog.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import app.ephone.theme.application.state.ThemeEvents
import app.ephone.theme.application.state.ThemeStore
import el.ThemeMode

internal class ThemePreferenceSelectedAction(
    private val themeStore: ThemeStore,
    private val themePreference: ThemeMode,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        themeStore.dispatch(
            ThemeEvents.UserChangedThemePreference(
                preference = themePreference
            )
        )
        // The dialog flag is cleared only after the event has been handed to the store.
        dialogVisible.value = false
    }
}
