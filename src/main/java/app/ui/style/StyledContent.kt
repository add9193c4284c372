/*
 * Draws a Background behind caller content: a Box is clipped to the style's Radius shape and
 * filled with a color, a remote image or a linear gradient, and the content is laid out on top,
 * aligned top-start. Colors come from the Material theme, so it must run during composition.
 */
package app.ui.style

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.rememberAsyncImagePainter
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.layout.ContentScale

@Composable
fun StyledContent(
    modifier: Modifier = Modifier,
    style: Background,
    content: @Composable () -> Unit
) {
    when (style) {
        is Background.Image -> {
            // Clip comes before background so the fill follows the rounded corners; without a
            // backing color the theme's surface color shows through transparent parts of the
            // image.
            Box(
                modifier = modifier
                    .clip(style.radius.toCornerRadii())
                    .background(color = style.color?.resolveColor() ?: MaterialTheme.colors.surface),
                contentAlignment = Alignment.TopStart
            ) {
                // Declared before content, so the image sits underneath it; it fills the box, is
                // cropped to it, and is tinted only when tintColor is set.
                Image(
                    painter = rememberAsyncImagePainter(style.url),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    // content scale preset of the layout library
                    contentScale = ContentScale.Crop,
                    colorFilter = style.tintColor?.let { ColorFilter.tint(it.resolveColor()) }
                )
                content()
            }
        }
        is Background.GradientColor -> {
            // Offsets are in pixels; e.g. start (0,0) to end (0,100) runs the colors top to bottom
            // over the first 100 pixels, and tileMode decides what fills beyond them.
            Box(
                modifier = modifier
                    .clip(style.radius.toCornerRadii())
                    .background(
                        brush = Brush.linearGradient(
                            colors = style.colors.map { it.resolveColor() },
                            start = Offset(style.startOffset.x, style.startOffset.y),
                            end = Offset(style.endOffset.x, style.endOffset.y),
                            tileMode = style.tileMode
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
        is Background.PlainColor -> {
            Box(
                modifier = modifier
                    .clip(style.radius.toCornerRadii())
                    .background(color = style.color.resolveColor()),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}
