/*
 * Builds one dropdown item per flash SMS option, in enum declaration order; clicking an item
 * stores that option and closes the menu.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.MutableState
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import zalroren.FlashSmsOption
import androidx.compose.runtime.Composable

/**
 * Renders the dropdown entries for configuring flash SMS preferences.
 */
@Composable
fun ColumnScope.FlashSmsDropdownContent(
    flashSmsStore: FlashSmsStore,
    expandedState: MutableState<Boolean>,
) {
    FlashSmsOption.values().forEach { option ->
        DropdownMenuItem(
            onClick = FlashSmsPreferenceAction(flashSmsStore, option, expandedState),
        ) {
            // Shows the option's localized label, or a fallback key if unmapped.
            FlashSmsOptionItem(option)
        }
    }
}
