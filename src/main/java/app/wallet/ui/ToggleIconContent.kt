/*
 * Draws a visibility toggle's icon from a shared boolean state: the open-eye icon when true, the
 * crossed-out eye when false. Reading visibleState.value during composition makes the icon redraw
 * whenever that state is flipped, for example by BooleanToggleAction.
 */
package app.wallet.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ToggleIconContent(val visibleState: MutableState<Boolean>) {
    @Composable
    fun Content() {
        if (visibleState.value)
            Icon(
                imageVector = Icons.Filled.Visibility,
                contentDescription = ""
            )
        else
            Icon(
                imageVector = Icons.Filled.VisibilityOff,
                contentDescription = ""
            )
    }
}
