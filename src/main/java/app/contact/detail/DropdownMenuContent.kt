/*
 * Fills a dropdown menu with a share-as-file item and a share-as-text item. Both click handlers
 * receive the action model and the menu's visibility state.
 */
package app.contact.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.DropdownMenuContent(
    menuState: ContactActionsModel,
    visibleState: MutableState<Boolean>,
) {
    DropdownMenuItem(
        content = { shareAsFileMenuItem() },
        onClick = remember(menuState, visibleState) { OpenFileHandler(menuState, visibleState) },
    )
    DropdownMenuItem(
        content = { shareAsTextMenuItem() },
        onClick = remember(menuState, visibleState) { DismissDropdownAction(menuState, visibleState) },
    )
}
