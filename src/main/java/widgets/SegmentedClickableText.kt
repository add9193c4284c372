package widgets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import richtext.SegmentedText
import richtext.TextSegment

/**
 * A style laid over the characters from start (inclusive) to end (exclusive) of the text.
 */
data class HighlightSpan(val style: SpanStyle, val start: Int, val end: Int)

private const val SEGMENT_TAG = "segment"

/**
 * Draws segmented text with every part that can be acted on underlined. A tap on such a part gives
 * it to onSegmentClick; a tap elsewhere, or any tap while selected, calls onFallbackClick; a long
 * press calls onLongClick.
 */
@Composable
fun SegmentedClickableText(
    modifier: Modifier = Modifier,
    text: SegmentedText,
    style: TextStyle,
    highlights: List<HighlightSpan>,
    selected: Boolean,
    onSegmentClick: (TextSegment) -> Unit,
    onFallbackClick: () -> Boolean,
    onLongClick: () -> Unit,
    textSize: TextUnit,
) {
    val annotated = remember(text, highlights) {
        buildAnnotatedString {
            text.segments.forEachIndexed { index, segment ->
                if (segment is TextSegment.Plain) {
                    append(segment.text)
                } else {
                    // The annotation holds the segment's index, so a tap finds the segment again.
                    pushStringAnnotation(SEGMENT_TAG, index.toString())
                    pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                    append(segment.text)
                    pop()
                    pop()
                }
            }
            // Highlights reaching past the text are cut at its end.
            highlights.forEach {
                val end = minOf(it.end, length)
                if (it.start < end) addStyle(it.style, it.start, end)
            }
        }
    }
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    val segmentClick by rememberUpdatedState(onSegmentClick)
    val fallbackClick by rememberUpdatedState(onFallbackClick)
    val longClick by rememberUpdatedState(onLongClick)
    val isSelected by rememberUpdatedState(selected)
    Text(
        text = annotated,
        modifier = modifier.pointerInput(annotated) {
            detectTapGestures(
                onLongPress = { longClick() },
                onTap = { position ->
                    // A tap past the text's end counts as on its last character.
                    val offset = layout?.getOffsetForPosition(position)?.let { minOf(it, annotated.length - 1).coerceAtLeast(0) }
                    val segment = offset?.let { at ->
                        annotated.getStringAnnotations(SEGMENT_TAG, at, at).firstOrNull()
                    }?.let { text.segments[it.item.toInt()] }
                    if (segment != null && !isSelected) segmentClick(segment) else fallbackClick()
                },
            )
        },
        style = style,
        fontSize = textSize,
        onTextLayout = { layout = it },
    )
}

