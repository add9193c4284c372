/*
 * Resets the accent color: it closes the dialog first, then dispatches the default primary theme
 * color as the user's preferred accent.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import app.ephone.theme.application.state.ThemeStore
import app.theme.ThemeColors

internal class AccentColorResetAction(
    private val showDialog: MutableState<Boolean>,
    private val themeStore: ThemeStore
) : () -> Unit {
    override operator fun invoke() {
        showDialog.value = false
        // Any color picked in the dialog is ignored here.
        themeStore.dispatch(
            app.ephone.theme.application.state.ThemeEvents.UserChangedPreferredAccentColor(
                ThemeColors.primary
            )
        )
    }
}
