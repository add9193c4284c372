/*
 * Renders text with background-highlighted spans for search matches. highlightText styles every
 * match in a list, highlightMatch wraps one match in a list and delegates to it, and
 * highlightRange styles one start/end pair directly. All three treat the end index as inclusive
 * and pass the styled string to a Material Text along with the font settings.
 */
package app.calllog4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.search.results.SearchMatch

@Composable
fun highlightText(
    text: String,
    modifier: Modifier = Modifier,
    matches: List<SearchMatch>,
    style: SpanStyle = SpanStyle(
        background = Color.Yellow.copy(alpha = 0.5f)
    ),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null
) {
    // Match end indices are inclusive, so each span runs to end + 1
    val highlighted = buildAnnotatedString {
        append(text)
        // map is used only for its side effect of adding one span per match. An empty list leaves
        // the text unstyled, and overlapping matches each add their own span.
        matches.map {
            // For example, matchStartsAt 2 and matchEndsAt 4 on "abcdef" style "cde".
            addStyle(style, it.matchStartsAt, it.matchEndsAt + 1)
        }
    }

    Text(
        highlighted,
        modifier = modifier,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight
    )
}

@Composable
fun highlightMatch(
    match: SearchMatch,
    text: String = match.matched,
    modifier: Modifier = Modifier,
    style: SpanStyle = SpanStyle(
        background = Color.Yellow.copy(alpha = 0.5f)
    ),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null
) {
    // apply makes the one-element list the receiver, so this below is that list. text defaults to
    // match.matched, so by default the match offsets index into the matched string.
    listOf(match).apply {
        highlightText(
            text = text,
            modifier = modifier,
            matches = this,
            style = style,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight
        )
    }
}

@Composable
fun highlightRange(
    text: String,
    modifier: Modifier = Modifier,
    start: Int,
    end: Int,
    style: SpanStyle = SpanStyle(
        background = Color.Yellow.copy(alpha = 0.5f)
    ),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null
) {
    // The end index is inclusive, so the span runs to end + 1
    val highlighted = buildAnnotatedString {
        append(text)
        addStyle(style, start, end + 1)
    }

    Text(
        highlighted,
        modifier = modifier,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight
    )
}
