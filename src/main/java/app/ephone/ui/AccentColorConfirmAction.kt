/*
 * Commits the accent color choice: it dispatches the picked color to the theme store as the user's
 * preferred accent, then closes the dialog by clearing the shared flag.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ephone.theme.application.state.ThemeStore

internal class AccentColorConfirmAction(
    private val initialColor: Color,
    private val themeStore: ThemeStore,
    private val selectedColor: MutableState<Color?>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        themeStore.dispatch(
            app.ephone.theme.application.state.ThemeEvents.UserChangedPreferredAccentColor(
                selectedColor.value ?: initialColor,
            )
        )
        showDialog.value = false
    }
}
