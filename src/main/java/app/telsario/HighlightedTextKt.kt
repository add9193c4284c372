/*
 * Renders text with a given span style laid over each listed range, passing the remaining styling
 * arguments straight to Material Text.
 */
package app.telsario

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material.Text

@Composable
internal fun HighlightText(
    text: String,
    modifier: Modifier = Modifier,
    ranges: List<TextRange>,
    highlightStyle: SpanStyle,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE
) {
    // The string is rebuilt on every recomposition, and an empty ranges list yields unstyled text.
    val annotatedText = buildAnnotatedString {
        append(text)
        ranges.forEach { range ->
            val start = range.start.coerceAtMost(text.length)
            val end = range.end.coerceAtMost(text.length)
            addStyle(highlightStyle, start, end)
        }
    }

    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        maxLines = maxLines
    )
}
