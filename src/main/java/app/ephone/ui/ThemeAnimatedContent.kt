/*
 * Places ThemeSettingsCard in a modal dialog within an AnimatedVisibilityScope and passes the
 * shared color, theme mode, store and expanded state through. Dismissing the dialog sets expanded
 * to false, the same flag the card clears after apply or reset.
 */
package app.ephone.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ephone.theme.application.state.ThemeStore
import el.ThemeState
import app.ui.common.ModalDialog

@Composable
fun AnimatedVisibilityScope.ThemeAnimatedContent(
    expandedState: MutableState<Boolean>,
    colorState:MutableState<Color?>,
    themeModeState: State<ThemeState>,
    themeState: ThemeStore
) {
    ModalDialog(
        onDismiss = { expandedState.value = false }
    ) {
        ThemeSettingsCard(
            colorState,
            themeModeState,
            themeState,
            expandedState
        )
    }
}
