/*
 * Renders text with a UITextStyle, mapping each unset field to Text's own default.
 */
package app.ui.style

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    style: UITextStyle
) {
    // Alpha is applied as a modifier, so it fades the whole text node rather than only its color.
    Text(
        text = text,
        modifier = modifier.alpha(style.alpha),
        color = style.color?.resolveColor() ?: Color.Unspecified,
        fontSize = style.fontSize?.sp ?: TextUnit.Unspecified,
        fontWeight = style.weight?.let {
            // FontWeight requires 1..1000; e.g. 700 is bold, and a null weight keeps the default.
            FontWeight(it)
        }
    )
}
