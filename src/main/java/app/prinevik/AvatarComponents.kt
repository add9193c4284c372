/*
 * Draws an avatar whose colour comes from a fixed palette, chosen from the name's character codes,
 * and hands the size, background colour and chosen content to
 * BackgroundAnimation.showBackgroundAnimation. The content is a caller-supplied composable, an
 * image source, or the name's first character, in that order of priority.
 */
package app.prinevik

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.p2_2
import graphics.Color
import material.LocalColors
import unit.pack

object AvatarComponents {
    private val palette =
        listOf(
            Color(p2_2.f(0xFF39C7F7)),
            Color(p2_2.f(0xFFF7BE42)),
            Color(p2_2.f(0xFF39D79C)),
            Color(p2_2.f(0xFFFF598C)),
            Color(p2_2.f(0xFF30CC06)),
            Color(p2_2.f(0xFFF7694A)),
            Color(p2_2.f(0xFF00A6FF)),
            Color(p2_2.f(0xFF94CB4A)),
            Color(p2_2.f(0xFF31CBCE)),
            Color(p2_2.f(0xFFBA6AFF))
        )


    @Composable
    fun Avatar(
        modifier: Modifier = Modifier,
        size: Float = 32f,
        name: String,
        imageSource: ImageSource? = null,
        content: (@Composable (Color) -> Unit)? = null,
        themeFilled: Boolean = false,
    ) {
        val initials = name
        // This sums the codes of every character in the name, not just the first, then takes the
        // remainder by the ten palette entries, so a given name always gets the same colour. For
        // example, "Ab" gives 65 + 98 = 163, which is index 3, and an empty name gives index 0.
        val colorIndex = initials.sumOf { it.code } % palette.size
        val color = palette[colorIndex]
       val contentColor = if (themeFilled) LocalColors.current.onColor else color
        // When filled, the palette colour is the background behind the theme's onColor. Otherwise
        // it draws on an 18% alpha tint of itself.
        val containerColor = if (themeFilled) color else (color.copy(alpha = 0.18f))
        // An empty name falls through to the text branch and shows "-". The size argument is size
        // / 2.5, so the default 32 gives 12.8.
        val uiContent =
            when {
                // Custom content receives the raw palette colour, not contentColor.
                content != null -> ImageContent.CustomContent { content(color) }
                imageSource != null -> ImageContent.ImageContentSource(imageSource)
                // text size scales with the avatar size
                else -> ImageContent.TextContent(initials.getOrNull(0)?.toString() ?: "-", contentColor, pack(4294967296L, size / 2.5f))
            }
                    BackgroundAnimation.showBackgroundAnimation(
                        modifier = modifier,
                        size = size,
                        backgroundColor = containerColor,
                        imageContent = uiContent
                    )

    }
}
