package app.ephone.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.MutableState
import app.ephone.defaultsms.store.zalroRen.ZalroRenStore
import zalroren.ZalroRenOption
import androidx.compose.runtime.Composable

/**
 * Renders the dropdown entries for configuring flash SMS preferences.
 */
@Composable
fun ColumnScope.ZalroRenDropdownContent(
    zalroRenStore: ZalroRenStore,
    expandedState: MutableState<Boolean>,
) {
    // There is one entry per ZalroRenOption constant, in declaration order, and choosing one
    // stores it and closes the menu.
    ZalroRenOption.values().forEach { option ->
        DropdownMenuItem(
            onClick = ZalroRenPreferenceAction(zalroRenStore, option, expandedState),
        ) {
            ZalroRenOptionItem(option)
        }
    }
}
