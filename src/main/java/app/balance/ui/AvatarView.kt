/*
 * Draws a round-sized avatar box of `size` dp through SearchField. Its color comes from a fixed
 * palette, chosen by the name's character codes. The box shows custom content, an image, or the
 * name's first letter, in that order of priority.
 */
package app.balance.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.widget.ImageSource

/**
 * Ten entries; the index is taken modulo the list size, so adding or removing colors reshuffles
 * every name's color.
 */
private val palette = listOf(
    Color(0xFF39C7F7),
    Color(0xFFF7BE42),
    Color(0xFF39D79C),
    Color(0xFFFF598C),
    Color(0xFF30CC06),
    Color(0xFFF7694A),
    Color(0xFF00A6FF),
    Color(0xFF94CB4A),
    Color(0xFF31CBCE),
    Color(0xFFBA6AFF),
)

@Composable
fun renderAvatar(
    modifier: Modifier = Modifier,
    size: Float = 32f,
    name: String,
    imageSource: ImageSource?,
    content: (@Composable (Color) -> Unit)? = null,
    useThemeColor: Boolean = false,
) {
    // Pick a stable palette entry from the sum of the name's characters
    var checkInt = 0
    name.forEach { checkInt += it.code }

    // Example: "Ab" sums to 65 + 98 = 163, and 163 % 10 = 3 picks the fourth color.
    val defaultColor = palette[(checkInt % palette.size)]
    // With the theme flag the letter uses onPrimary over the solid palette color; otherwise the
    // letter is the palette color over an 18% alpha tint of itself.
    val textColor = if (useThemeColor) {
        MaterialTheme.colors.onPrimary
    } else defaultColor
    val bgColor = if (useThemeColor) {
        defaultColor
    } else defaultColor.copy(alpha = 0.18f)

    SearchField(
        modifier = modifier.size(size.dp), padding = 0f, color = bgColor, content = when {
            // Custom content receives the raw palette color, not textColor, whatever useThemeColor
            // says.
            content != null -> FieldContent.Custom { content(defaultColor) }
            imageSource != null -> FieldContent.Image(imageSource)

            else -> FieldContent.Text(
                text = name.firstOrNull()?.toString() ?: "-",
                textColor = textColor,
                fontSize = (size / 3f).sp
            )

        }
    )
}
