/*
 * Wraps the main screen content in LocalizationProvider, so everything it draws sees the
 * localization that provider supplies.
 */
package app.torrevik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ephone.core.state.accessibility.AccessibilityStore
import localization.LocalizationProvider

@Composable
fun MainScreenWrapper(accessibilityState: AccessibilityStore, flagState: State<Boolean>) {
    LocalizationProvider {
        MainScreenContent(accessibilityState, flagState)
    }
}
