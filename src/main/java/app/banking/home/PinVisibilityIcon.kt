/*
 * Draws the eye icon for the shared PIN visibility flag, reading it through
 * ChangePinDialog.readFlag so that flipping the flag redraws the icon.
 */
package app.banking.home

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PinVisibilityIcon(
    private val visibleState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Visible PINs get the crossed-out eye and masked PINs get the open eye; both icons have
        // an empty content description.
        if (ChangePinDialog.readFlag(visibleState)) {
            Icon(imageVector = Icons.Filled.VisibilityOff, contentDescription = "")
        } else {
            Icon(imageVector = Icons.Filled.Visibility, contentDescription = "")
        }
    }
}
