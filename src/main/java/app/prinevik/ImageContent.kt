/*
 * Defines a closed set of things an image slot can show. These are an ImageSource, arbitrary
 * composable content, a tinted vector icon, or text with its own colour and font size.
 */
package app.prinevik

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit

sealed interface ImageContent{
    data class ImageContentSource(val imageSource: ImageSource) : ImageContent
    data class CustomContent(val content: @Composable (() -> Unit)) : ImageContent
    data class IconContent(
        val imageVector: ImageVector,
        val iconColor: Color
    ) : ImageContent
    data class TextContent(
        val text: String,
        val textColor: Color,
        val fontSize: TextUnit
    ) : ImageContent
}
