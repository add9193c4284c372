/*
 * Draws a filled copy icon at the size the caller passes, faded by the shared content alpha.
 * CopyButtonRow places it inside the button that runs CopyAddressAction.
 */
package app.contact.detail

import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.alpha
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import app.ui.util.StringUtil

@Composable
internal fun AddressCopyIconContent(iconSize: Dp) {
    // The "Copy" string is the icon's content description, which accessibility services read
    // aloud.
    Icon(
        Icons.Filled.ContentCopy,
        "Copy",
        Modifier.size(iconSize).alpha(StringUtil.contentAlpha()),
    )
}
