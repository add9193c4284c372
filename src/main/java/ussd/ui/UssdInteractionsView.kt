/*
 * Renders a USSD session as a fixed-height chat transcript. UssdInteractionsView may prepend a
 * placeholder response, then passes each entry to InteractionItem, which picks a side, colours and
 * text from the interaction's subtype, and InteractionBubble draws the rounded bubble on that
 * side. A loading ResponseInteraction shows a typing indicator instead of its text.
 */
package ussd.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import app.prinevik.LoadingIndicator
import app.prinevik.IndicatorStyle
import model.UssdInteraction

/**
 * Only End and Start get side-specific styling; any other arrangement, such as Center, gets no
 * side inset, the Start corner shape and the surface fill.
 */
@Composable
fun InteractionBubble(alignment: Arrangement.Horizontal, color: Color, content: @Composable () -> Unit) {
    val topPadding = 8.dp
    val addInteractionPadding = alignment == Arrangement.End
    val addResponsePadding = alignment == Arrangement.Start

    Row(
        horizontalArrangement = alignment,
        modifier = Modifier.fillMaxWidth().padding(vertical = topPadding),
        verticalAlignment = Alignment.Top
    ) {
        // End bubbles are inset 16 dp at the start, with a sharp top-end corner on the surface
        // colour; Start bubbles are inset at the end, with a sharp top-start corner, and are
        // filled with color.
        Box(
            modifier = Modifier
                .padding(
                    start = if (addInteractionPadding) 16.dp else 0.dp,
                    end = if (addResponsePadding) 16.dp else 0.dp
                )
                .clip(
                    if (addInteractionPadding) RoundedCornerShape(16.dp, 4.dp, 16.dp, 16.dp)
                    else RoundedCornerShape(4.dp, 16.dp, 16.dp, 16.dp)
                )
                .background(if (addResponsePadding) color else MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}

@Composable
fun InteractionItem(interaction: UssdInteraction) {
    val bubbleColor = if (MaterialTheme.colors.isLight) MaterialTheme.colors.primary else Color(0xFFFFC107)
    // Sent codes and inputs go to the end side, text and SMS responses to the start side, and
    // retries to the center.
    val verticalArrangement = when (interaction) {
        is UssdInteraction.InputInteraction,
        is UssdInteraction.UssdCall -> Arrangement.End

        is UssdInteraction.ResponseInteraction -> Arrangement.Start
        is UssdInteraction.SmsResponseInteraction -> Arrangement.Start
        is UssdInteraction.RetryInteraction -> Arrangement.Center
    }
    // Start bubbles are filled with bubbleColor, so their text needs a contrasting colour; End
    // bubbles sit on the surface, so their text takes bubbleColor instead.
    val bubbleTextColor =
        if (verticalArrangement == Arrangement.Start) {
            if (MaterialTheme.colors.isLight) MaterialTheme.colors.onPrimary else MaterialTheme.colors.surface
        } else if (verticalArrangement == Arrangement.End) bubbleColor
        else MaterialTheme.colors.onSurface.copy(alpha = 0.5f)

    InteractionBubble(verticalArrangement, bubbleColor) {
        // Only a ResponseInteraction with loading set shows the typing indicator; every other
        // subtype always shows its text.
        AnimatedContent(
            targetState = interaction is UssdInteraction.ResponseInteraction && interaction.loading,
            label = ""
        ) { isTyping ->
            if (isTyping) {
                LoadingIndicator(color = bubbleTextColor, style = IndicatorStyle.Typing, size = 21f)
            } else {
                SelectionContainer {
                    Text(
                        when (interaction) {
                            is UssdInteraction.UssdCall -> interaction.code
                            is UssdInteraction.InputInteraction -> interaction.maskedValue()
                            is UssdInteraction.ResponseInteraction -> interaction.text
                            is UssdInteraction.SmsResponseInteraction -> interaction.text
                            is UssdInteraction.RetryInteraction -> "Retrying..."
                        },
                        color = bubbleTextColor,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

@Composable
fun UssdInteractionsView(interactions: List<UssdInteraction>, showCursor: Boolean = false) {
    val scrollState = rememberScrollState()
    // The list must be non-empty, since first() throws on an empty list.
    val firstInteraction = interactions.first()
    // The val below shadows the parameter, so every later step uses the prefixed list; for example
    // [UssdCall] becomes [placeholder, UssdCall], while a list starting with a response is left
    // unchanged.
    val ghostResponse = (
            firstInteraction is UssdInteraction.UssdCall ||
                    firstInteraction is UssdInteraction.InputInteraction
            )
    // A placeholder response is shown while the reply to the last request is pending
    val interactions = (
            (if (ghostResponse) listOf(
                UssdInteraction.ResponseInteraction("", 2, showCursor)
            ) else emptyList()
                    ) + interactions)
    // With reverseScrolling set, scrolling starts at the bottom, so the end of the content is
    // visible first.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.background)
            .height(300.dp)
            .fillMaxWidth()
            .verticalScroll(scrollState, reverseScrolling = true)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Every entry except the last starts visible; the last starts hidden, and the effect below
        // shows it after 200 ms with AnimatedVisibility's default animation. With three entries,
        // indices 0 and 1 appear at once and index 2 appears after the delay.
        interactions.forEachIndexed { index, it ->
            var isTyping by remember(index) { mutableStateOf(index < interactions.size - 1) }
            // Keyed by index, so the effect runs once per position rather than on every
            // recomposition.
            LaunchedEffect(index) { delay(200); isTyping = true }
            AnimatedVisibility(isTyping, label = index.toString()) {
                InteractionItem(it)
            }
        }
    }
}
