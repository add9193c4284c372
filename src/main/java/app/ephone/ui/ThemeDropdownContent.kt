package app.ephone.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ephone.theme.application.state.ThemeStore
import el.ThemeMode

/**
 * Renders the dropdown items for the theme selection menu.
 *
 * @param themeStore Store handling the theme dispatch operations.
 * @param expandedState Mutable state toggling the dropdown expansion.
 */
@Composable
fun ColumnScope.ThemeDropdownContent(
    themeStore: ThemeStore,
    expandedState: MutableState<Boolean>,
) {
    // There is one item per ThemeMode constant, in declaration order, so a new constant appears in
    // the menu without changes here.
    ThemeMode.values().forEach { option ->
        DropdownMenuItem(
            onClick = ThemePreferenceSelectedAction(themeStore, option, expandedState),
        ) {
            // The label uses the same fallback key as the selected-theme text in
            // ThemeSelectionRow.
            ThemeOptionItem(option)
        }
    }
}
