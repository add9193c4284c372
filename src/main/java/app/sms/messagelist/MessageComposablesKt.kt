/*
 * Renders SMS conversation rows in Compose. Misc picks the layout. Incoming messages get
 * ShowSection, an avatar beside stacked bubbles. Outgoing messages get ShowMessageBody, a
 * right-aligned bubble with a status icon and a retry link. Both layouts draw their text through
 * AnnotatedBody, which splits the body into plain and recognised segments and opens a popup of
 * actions when a recognised segment is tapped. Selection, highlights and click callbacks come from
 * the view model and pass down unchanged to SegmentedClickableText.
 */
package app.sms.messagelist

import androidx.compose.material.icons.filled.Done
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.image.widget.ImageSource
import localization.localizedString
import optional.None
import org.koin.androidx.compose.get
import richtext.SegmentedText
import richtext.TextMatch
import richtext.TextSegment
import sendsms.SendSmsStore
import sms.SendSmsRequest
import androidx.compose.ui.unit.TextUnit
import app.message.state.MessageStatus
import app.balance.ui.renderAvatar as Avatar
import widgets.HighlightSpan
import app.prinevik.LoadingIndicator
import widgets.SegmentedClickableText

/**
 * Lays out an incoming group: a clickable avatar aligned to the bottom, then a column of bubbles
 * with one timestamp under them, all within 85% of the width. items must not be empty, because the
 * timestamp reads items.first().
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowSection(title: String?, subtitle: String, items: List<Content>, onClick: () -> Unit, textSize: TextUnit) {
    Row(
        modifier = Modifier.fillMaxWidth(0.85f)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.Bottom,
        ) {
        ClickableImage(title, subtitle, Modifier.padding(bottom = 16.dp), onClick)
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            items.mapIndexed { index, item ->
                // Consecutive bubbles of one sender share flattened corners
                val shape = when {
                    // With three items, index 0 flattens both bottom corners to 2dp and index 1
                    // gets 2dp on every corner. Index 2 flattens the top corners and bottom-start
                    // but keeps bottom-end at 24dp. A single item flattens only bottom-start, the
                    // corner next to the avatar.
                    index == 0 && items.size == 1 -> RoundedCornerShape(24.dp).copy(bottomStart = CornerSize(2.dp))
                    index == 0 -> RoundedCornerShape(24.dp).copy(bottomEnd = CornerSize(2.dp), bottomStart = CornerSize(2.dp))
                    index == items.size - 1 -> RoundedCornerShape(24.dp).copy(topStart = CornerSize(2.dp), topEnd = CornerSize(2.dp), bottomStart = CornerSize(2.dp))
                    else -> RoundedCornerShape(2.dp, 2.dp, 2.dp, 2.dp)
                }
                // A selected bubble uses primary at 40% alpha, and the text colour passed to
                // AnnotatedBody switches to onPrimary to match.
                val background = if (item.selected) MaterialTheme.colors.primary.copy(alpha = 0.4f) else MaterialTheme.colors.surface
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(background)
                        .combinedClickable(enabled = true, onLongClick = item.onLongClick, onClick = { item.onClick() })
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    AnnotatedBody(
                        body = item.body,
                        textColor = if (item.selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                        highlights = item.highlights,
                        selected = item.selected,
                        onAnnotatedTextClicked = item.onAnnotatedTextClicked,
                        onFallbackClick = item.onClick,
                        onLongClick = item.onLongClick,
                        textSize = textSize,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The whole group shows one date, taken from its first item.
            Box(modifier = Modifier.padding(start = 8.dp)) {
                SmallText(items.first().dateReceived)
            }
        }
    }
}

/**
 * Lays out an outgoing message, right-aligned at 85% width: a bubble, then a retry link if the
 * status is Failed, then a row with the date and a status icon or spinner.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowMessageBody(
    dateReceived: String,
    messageId: Long,
    body: String,
    action: MessageStatus,
    title: String?,
    highlights: List<TextHighlight>,
    onAnnotatedTextClicked: (String, ContactAction) -> Unit,
    onClick: () -> Boolean,
    onLongClick: () -> Unit,
    selected: Boolean,
    textSize: TextUnit,
) {

    // Both stores are resolved through Koin at composition; they are only used inside the retry
    // click handler.
    val sendSmsStore: SendSmsStore = get()

    val smsSubscriptionStore: SimSubscriptionSwitcherStore = get()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(0.85f),
            horizontalAlignment = Alignment.End,
        ) {
            val background = if (selected) MaterialTheme.colors.primary.copy(alpha = 0.4f) else MaterialTheme.colors.primary
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp).copy(bottomEnd = CornerSize(2.dp)))
                    .background(background)
                    .combinedClickable(enabled = true, onLongClick = onLongClick, onClick = { onClick() })
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                AnnotatedBody(Modifier, body, MaterialTheme.colors.onPrimary, highlights, selected, onAnnotatedTextClicked, onClick, onLongClick, textSize)
            }
            Spacer(modifier = Modifier.height(4.dp))

            // Retry is offered only for messages that failed.
            if (action is MessageStatus.Failed) {
                Text(
                    localizedString("app.sms.retry_sending"),
                    Modifier.clickable {
                        // title is the recipient address (Misc passes model.address), so retry
                        // does nothing when it is null. The SIM subscription is read at click
                        // time, and the same body is resent to that single recipient under the
                        // original messageId.
                        title?.let {
                            val subscription = smsSubscriptionStore.currentSubscription
                            sendSmsStore.dispatch(
                                SendSmsEvents.ReSendRequested(messageId, it, SendSmsRequest(body, listOf(it), subscription, None))
                            )
                        }
                    },
                    MaterialTheme.colors.error,
                    12.sp,
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                SmallText(dateReceived)
                Spacer(modifier = Modifier.size(4.dp))
                // A message being sent shows a spinner in place of a status icon.
                if (action == MessageStatus.SendingStatus) {
                    LoadingIndicator(modifier = Modifier.size(14.dp))
                } else {
                    val icon = when (action) {
                        MessageStatus.DeliveredStatus -> Icons.Rounded.DoneAll
                        is MessageStatus.Failed -> Icons.Rounded.Warning
                        MessageStatus.SendingStatus -> Icons.Filled.Done
                        MessageStatus.SentStatus -> Icons.Filled.Done
                    }
                    // Delivered shows a double tick tinted primary, Sent a single tick and Failed
                    // a warning; every icon except Delivered uses onBackground.
                    val tint = if (action is MessageStatus.DeliveredStatus) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground
                    Icon(icon, null, Modifier.size(14.dp), tint)
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }

}


/**
 * Draws a message body as tappable segmented text and owns the popup for a tapped segment. The
 * segmentation is cached per body. Highlights become yellow background spans. Plain taps and long
 * presses go straight to the caller's callbacks.
 */
@Composable
fun AnnotatedBody(
    modifier: Modifier = Modifier,
    body: String,
    textColor: Color,
    highlights: List<TextHighlight>,
    selected: Boolean,
    onAnnotatedTextClicked: (String, ContactAction) -> Unit,
    onFallbackClick: () -> Boolean,
    onLongClick: () -> Unit,
    textSize: TextUnit,
) {
    // Holds the last tapped non-plain segment. While it is non-null the popup is shown, and every
    // action's dismiss callback and the popup's onDismissRequest set it back to null.
    var tappedSymbol: TextSegment? by remember { mutableStateOf(null) }
    val symbolText = tappedSymbol?.text
    if (symbolText != null) {
        // The offset lifts the popup 100 pixels above its anchor.
        Popup(offset = IntOffset(0, -100), onDismissRequest = { tappedSymbol = null }) {
            val linkActions: @Composable () -> Unit = {
                LinkActions(symbolText, onAnnotatedTextClicked) { tappedSymbol = null }
            }
            val phoneActions: @Composable () -> Unit = {
                PhoneActions(symbolText, onAnnotatedTextClicked) { tappedSymbol = null }
            }
            val amountActions: @Composable () -> Unit = {
                AmountActions(symbolText, onAnnotatedTextClicked) { tappedSymbol = null }
            }
            val copyAction: @Composable () -> Unit = {
                CopyAction(symbolText, onAnnotatedTextClicked) { tappedSymbol = null }
            }
            // URLs, phone numbers and amounts get their own action set. Dates, emails, plain text
            // and codes get none, which leaves only the copy action.
            val actions = when (tappedSymbol) {
                is TextSegment.Url -> linkActions
                is TextSegment.Phone -> phoneActions
                is TextSegment.Date, is TextSegment.Email, is TextSegment.Plain, is TextSegment.Code -> null
                is TextSegment.Amount -> amountActions
                null -> null
            }
            // MainMenu always receives the copy action; the second argument is the type-specific
            // set, or null when there is none.
            MainMenu({ copyAction() }, if (actions != null) { { actions() } } else null)
        }
    }

    // Splits the body into plain text and recognised segments, taking the longest match at each position
    val segmentedText = remember(body) {
        // Every matcher runs over the whole body, so matches from different matchers can overlap
        // or start at the same index.
        val matches = SegmentedText.matchers.flatMap { it.findMatches(body) }
        val segments = mutableListOf<TextSegment>()
        var pending = ""
        var nextIndex = 0
        // Example with body "call 555-1234 now" and a phone match at 5 of length 8. Indices 0–4
        // collect "call " in pending. At 5, that is flushed as Plain and the Phone segment is
        // added. nextIndex becomes 13, so indices 6–12 are skipped. Then " now" collects and is
        // flushed after the loop.
        body.forEachIndexed { index, char ->
            if (index >= nextIndex) {
                // Only matches starting exactly at this index count, and the longest wins; a match
                // starting inside text already consumed is ignored.
                val match = matches.filter { it.start == index }.maxByOrNull { it.text.length }
                if (match != null) {
                    if (pending.isNotEmpty()) {
                        segments.add(TextSegment.Plain(pending))
                        pending = ""
                    }
                    // The segment carries the parsed value (amount and currency for amounts),
                    // while the skip distance below uses the raw matched text length.
                    segments.add(
                        when (match) {
                            is TextMatch.Phone -> TextSegment.Phone(match.value)
                            is TextMatch.Email -> TextSegment.Email(match.value)
                            is TextMatch.Url -> TextSegment.Url(match.value)
                            is TextMatch.Code -> TextSegment.Code(match.value)
                            is TextMatch.Date -> TextSegment.Date(match.value)
                            is TextMatch.Amount -> TextSegment.Amount(match.amount, match.currency)
                        }
                    )
                    // nextIndex equals index whenever a character is processed here, so adding the
                    // length moves it just past the matched text.
                    nextIndex += match.text.length
                } else {
                    pending += char
                    nextIndex++
                }
            }
        }
        // Trailing plain text has no following match to flush it, so it is added here; an empty
        // body yields an empty segment list.
        if (pending.isNotEmpty()) {
            segments.add(TextSegment.Plain(pending))
        }
        SegmentedText(segments)
    }

    val textStyle = MaterialTheme.typography.body1.copy(color = textColor, fontSize = 15.sp)
    // Each highlight range's start and end are passed unchanged as a 50%-alpha yellow background
    // span.
    val allHighlights = highlights.map {
        HighlightSpan(SpanStyle(background = Color.Yellow.copy(alpha = 0.5f)), it.range.start, it.range.end)
    }
    SegmentedClickableText(
        modifier = modifier,
        text = segmentedText,
        style = textStyle,
        highlights = allHighlights,
        selected = selected,
        onSegmentClick = {
            if (it !is TextSegment.Plain) {
                // Plain segments never open the popup; other taps on the text are left to
                // SegmentedClickableText and its onFallbackClick.
                tappedSymbol = it
            }
        },
        onFallbackClick = onFallbackClick,
        onLongClick = onLongClick,
        textSize = textSize,
    )

}

@Composable
fun SmallText(text: String) {
    androidx.compose.material.Text(text = text, fontSize = 10.sp, maxLines = 1)
}

@Composable
fun Misc(model: SmsMessageItemViewModel) {
      // Chooses the layout from the item type: Inbox goes to ShowSection, Outbox goes to
      // ShowMessageBody, and a null type draws nothing.
      when (val origin = model.type) {
          is HistoryItem.Inbox -> {
              val contact = origin.from
              // An inbox item is shown as a one-item group, so it gets the single-bubble shape.
              // The sender's name falls back to the address when null, and that text also becomes
              // the avatar's content description.
              ShowSection(
                  contact.profileImageUrl,
                  contact.name ?: contact.address,
                  listOf(
                      Content(
                          origin.timeReceived,
                          model.body,
                          model.highlights,
                          model.onAnnotatedTextClicked,
                          model.onClick,
                          model.onLongClick,
                          model.selected,
                      )
                  ),
                  model.onSenderIconClicked,
                  model.textSize,
              )
          }
          is HistoryItem.Outbox -> {
              // model.address fills the title parameter, which the retry link uses as the
              // recipient.
              ShowMessageBody(
                  origin.timeSent,
                  model.messageId,
                  model.body,
                  origin.status,
                  model.address,
                  model.highlights,
                  model.onAnnotatedTextClicked,
                  model.onClick,
                  model.onLongClick,
                  model.selected,
                  model.textSize)
          }
          null -> {}
      }

}

/**
 * Makes the avatar clickable. A null uri passes a null image to Avatar, and 42f is used as both
 * the image size and the avatar size.
 */
@Composable
fun ClickableImage(uri: String?, contentDescription: String, modifier: Modifier = Modifier, onClick: () -> Unit) {

    val clickableModifier = modifier.clickable { onClick() }
    val image = uri?.let { ImageSource.UriImage(Uri.parse(it), 42f) }
    Avatar(clickableModifier, 42f, contentDescription, image)
}

@Composable
fun ActionButton(icon: (@Composable () -> Unit)? = null, text: String, onClick: () -> Unit) {
    // A fixed 46dp-high, flat, white button; the optional icon is placed before the label.
    Button(
        onClick = onClick,
        modifier = Modifier.height(46.dp),
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colors.onSurface.copy(alpha = 0.8f),
        ),
    ) {
        icon?.invoke()
        androidx.compose.material.Text(text)
    }
}
