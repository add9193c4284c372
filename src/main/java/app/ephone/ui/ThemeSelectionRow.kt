package app.ephone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ephone.theme.application.state.ThemeStore
import app.constants.ResourceKeys
import localization.localizeComposable
import el.ThemeState

/**
 * Row used to choose the preferred theme and open the dropdown menu.
 *
 * @param modifier Modifier chain applied to the container box.
 * @param expandedState Mutable state controlling the dropdown visibility.
 * @param themeState Latest theme state emitted by the store.
 * @param themeStore Store used to change the theme preference.
 */
@Composable
fun ThemeSelectionRow(
    modifier: Modifier,
    expandedState: MutableState<Boolean>,
    themeState: State<ThemeState>,
    themeStore: ThemeStore,
) {
    Box(modifier = modifier) {
        val themeMode = themeState.value.userThemePreference
        // A mode missing from themeNames shows the generic "app.theme" label.
        val themeLabel = localizeComposable(ResourceKeys.themeNames[themeMode.name] ?: "app.theme")

        // Tapping only opens the menu; here closing is left to onDismissRequest and the item
        // actions.
        Text(
            themeLabel,
            modifier = Modifier.clickable(onClick = SetBooleanTrue(expandedState)),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
        )

        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = ResetBooleanStateAlt(expandedState),
        ) {
            // expandedState is passed down so the item actions can close the menu.
            ThemeDropdownContent(themeStore, expandedState)
        }
    }
}
