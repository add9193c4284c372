/*
 * Shared composable lambda that shows the LoadingIndicator.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.prinevik.LoadingIndicator

object LoadingIndicatorPreview {
    val previewLambda = @Composable { LoadingIndicator() }
}
