/*
 * Holds a reusable slot that draws the close icon as a decorative icon, with no content
 * description.
 */
package app.prinevik

import androidx.compose.runtime.Composable
import icons.closeIcon
import androidx.compose.material.Icon

object EmptyStateContents {
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = closeIcon(),
            contentDescription = null
        )
    }
}
