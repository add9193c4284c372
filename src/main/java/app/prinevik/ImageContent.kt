package app.prinevik

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit

/**
 * Sealed, so a when over these four cases is exhaustive without an else branch.
 */
sealed interface ImageContent{
    data class Image(val imageSource: ImageSource) : ImageContent
    data class Custom(val content: @Composable (() -> Unit)) : ImageContent
    data class Icon(
        val imageVector: ImageVector,
        val iconColor: Color
    ) : ImageContent
    data class Text(
        val text: String,
        val textColor: Color,
        val fontSize: TextUnit
    ) : ImageContent
}
