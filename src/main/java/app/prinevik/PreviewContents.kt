/*
 * Provides two no-argument slots: one draws nothing, the other draws the close icon with the
 * spoken description "Close".
 */
package app.prinevik

import androidx.compose.runtime.Composable
import icons.closeIcon
import androidx.compose.material.Icon

object PreviewContents {
    val emptyContent: @Composable () -> Unit = {}

    val closeIconContent: @Composable () -> Unit = {
        Icon(
           imageVector = closeIcon(),
            contentDescription = "Close"
        )
    }
}
