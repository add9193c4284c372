/*
 * Draws a merge button and a swap button side by side with a small spacer between them. Both icons
 * use iconTint, and each button calls only its own callback when clicked.
 */
package app.call.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.common.Spacers

@Composable
fun showMergeSwapRow(
    iconTint: Color = MaterialTheme.colors.onPrimary,
    onMerge: () -> Unit,
    onSwap: () -> Unit
) {
    Row(Modifier) {
        IconButton(onClick = onMerge) { MergeIcon(iconTint) }
        Spacers.spacerWidth4()
        IconButton(onClick = onSwap) { SwapIcon(iconTint) }
    }
}
