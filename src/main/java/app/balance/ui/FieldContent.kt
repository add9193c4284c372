/*
 * Models what a field can show: text with a color and size, a tinted vector icon, an image from an
 * ImageSource, or arbitrary composable content.
 */
package app.balance.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import app.image.widget.ImageSource

sealed interface FieldContent {

    data class Text(

        val text: String,

        val textColor: Color,

        val fontSize: TextUnit,

        ) : FieldContent


    data class Icon(

        val imageVector: ImageVector,

        val iconColor: Color,

        ) : FieldContent

    data class Image(

        val imageSource: ImageSource,
    ) : FieldContent

    /**
     * Covers content the other cases cannot express; the renderer just invokes the lambda.
     */
    data class Custom(
        val content: @Composable () -> Unit,
    ) : FieldContent
}
