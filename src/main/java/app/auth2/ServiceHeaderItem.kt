/*
 * Draws the drawer's service header row with a fixed icon and title, followed by a divider.
 */
package app.auth2

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ServiceHeaderItem(onClick: () -> Unit) {
    // Keyed on onClick, so the row gets a new handler only when the callback changes.
    val handler = remember(onClick) {
        { onClick() }
    }
    DrawerItemRow(
        onClick = handler,
        leading = serviceHeaderLeading,
        title = serviceHeaderTitle
    )
    Divider()
}
