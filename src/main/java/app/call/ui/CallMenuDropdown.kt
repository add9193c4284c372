/*
 * Draws a 56dp overflow icon button that opens a dropdown holding up to two items, each chosen by
 * a flag on the view model. Whether the menu is open lives only in local remembered state. The
 * button click sets it true. Dismissing the menu or clicking any item sets it false. The parent
 * therefore never learns whether the menu is open and only hears about item clicks through the
 * controller. Each item closes the menu before it calls the controller.
 */
package app.call.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert

@Composable
fun CallMenu(
    model: CallMenuViewModel,
    controller: CallMenuController
) {
    // This value survives recomposition but starts closed again if CallMenu leaves the
    // composition.
    var visibleState by remember { mutableStateOf(false) }
    Box(
        Modifier
            .size(56.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(onClick = { visibleState = true }) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
            // The menu is declared inside the button, so it is anchored to the button's position.
            DropdownMenu(
                expanded = visibleState,
                onDismissRequest = { visibleState = false },
            ) {
                // Shown only when canAddCall is true. Its click calls onCallMenuDismissed, not
                // onCallMenuOptionSelected.
                if (model.canAddCall) {
                    DropdownMenuItem(
                        onClick = {
                            visibleState = false
                            controller.onCallMenuDismissed()
                        },
                    ) {
                        addCallMenuItem()
                    }
                }
                // Hidden for conference calls. isSavedContact is not read anywhere in this menu.
                if (!model.isConferenceCall) {
                    DropdownMenuItem(
                        onClick = {
                            visibleState = false
                            controller.onCallMenuOptionSelected()
                        },
                    ) {
                        sendMessageMenuItem()
                    }
                }
            }
        }
    }
}
