/*
 * Draws the trailing icon of a PIN field from a shared MutableState: the Visibility icon while the
 * flag is true and VisibilityOff while it is false. Reading visible.value inside the composable
 * invoke makes Compose redraw the icon whenever the flag flips.
 */
package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class VisibilityIconContent(private val visible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        if (visible.value)
            Icon(imageVector = Icons.Outlined.Visibility, contentDescription = "")
        else
            Icon(imageVector = Icons.Outlined.VisibilityOff, contentDescription = "")
    }
}
