/*
 * Describes how a StyledContent box is filled: a plain color, a remote image with optional backing
 * and tint colors, or a linear gradient, each carrying the Radius used for clipping.
 */
package app.ui.style

import androidx.compose.ui.graphics.TileMode

sealed class Background {
    data class PlainColor(
        val color: UIColor,
        override val radius: Radius
    ) : Background()

    data class Image(
        val url: String,
        val color: UIColor?,
        val tintColor: UIColor?,
        override val radius: Radius
    ) : Background()

    data class GradientColor(
        val colors: List<UIColor>,
        val startOffset: UIOffset,
        val endOffset: UIOffset,
        val tileMode: TileMode,
        override val radius: Radius
    ) : Background()

    abstract val radius: Radius
}
