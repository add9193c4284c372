/*
 * Draws a red minus icon for removing a bank account entry.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun BankAccountRemoveButtonComposable() {
    // The icon has no click handling of its own, and its description is fixed text rather than a
    // localized string.
    Icon(
        imageVector = Icons.Filled.Remove,
        contentDescription = "Remove",
        tint = Color.Red,
    )
}
