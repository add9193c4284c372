/*
 * Draws a box clipped to slot whose background color animates to each new backgroundColor, with
 * content centred inside that animates whenever the ImageContent value changes.
 * animateColorAsState keeps the current color across recompositions, and AnimatedContent keys its
 * transition on the content value, so each animation starts only when the caller passes a
 * different value.
 */
package app.prinevik

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/**
 * padding is used as both width and height of the box and of the image, so it sets the whole badge
 * size rather than an inset.
 */
@Composable
fun showBackgroundAnimation(
    modifier: Modifier = Modifier,
    padding: Dp,
    slot: Shape = CircleShape,
    backgroundColor: Color = MaterialTheme.colors.primary,
    content: ImageContent,
    contentColor: Color = MaterialTheme.colors.onPrimary,
) {
    // Yields the in-progress color on each frame; on first composition it starts at
    // backgroundColor with no animation.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = backgroundColor,
        label = "BackgroundColorAnimation"
    )

    // Clipping before background keeps the painted color inside slot; with the order swapped, the
    // full square would be filled.
    Box(
        modifier = modifier
            .clip(slot)
            .size(padding)
            .background(animatedBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Only the image branch uses contentColor; the icon and text branches take their colors
        // from the content value itself.
        AnimatedContent(content) { targetContent ->
            when (targetContent) {
                is ImageContent.IconContent -> Icon(
                    imageVector = targetContent.imageVector,
                    contentDescription = null,
                    tint = targetContent.iconColor
                )
                is ImageContent.ImageContentSource -> MyImageView(
                    Modifier.size(padding),
                    targetContent.imageSource,
                    contentScale = ContentScale.Fit,
                    colorFilter = contentColor
                )
                is ImageContent.TextContent -> Text(
                    text = targetContent.text,
                    color = targetContent.textColor
                )
                is ImageContent.CustomContent -> targetContent.content()
            }
        }
    }
}
