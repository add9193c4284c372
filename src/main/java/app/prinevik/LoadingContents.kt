/*
 * Wraps LoadingIndicator in a no-argument lambda so it can be passed as a slot.
 */
package app.prinevik

import androidx.compose.runtime.Composable

object LoadingContents {
    val loadingContent: @Composable () -> Unit = {
        LoadingIndicator()
    }
}
