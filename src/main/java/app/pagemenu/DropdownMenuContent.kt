/*
 * Builds the body of a dropdown menu with two items, share as file and delete. Each click first
 * sets the expanded state to false, which closes the menu, and then runs that item's own callback:
 * onAction for share and onDismiss for delete.
 */
package app.pagemenu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DropdownMenuContent(
    val expandedState: MutableState<Boolean>,
    val onAction: () -> Unit,
    // Passed in by the caller but not read here.
    changedFlags: Int,
    val onDismiss: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Remembered per state and callback, so the click handler is recreated only when one of
        // them changes.
        val onClickShare = remember(expandedState, onAction) {
            HideMenuThenRun(onAction, expandedState)
        }
        DropdownMenuItem(
            onClick = onClickShare,
            content = MenuComposables.shareAsFileItem
        )
        val onClickDelete = remember(expandedState, onDismiss) {
            HideMenuThenRunNow(onDismiss, expandedState)
        }
        DropdownMenuItem(
            onClick = onClickDelete,
            content = MenuComposables.deleteItem
        )
    }
}
