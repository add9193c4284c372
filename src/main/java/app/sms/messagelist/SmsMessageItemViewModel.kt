/*
 * Immutable state and callbacks for one message row. The item builder resizes a row by copying it
 * with a new textSize.
 */
package app.sms.messagelist

import androidx.compose.ui.unit.TextUnit

data class SmsMessageItemViewModel(
    val id: String,
    val messageId: Long,
    val body: String,
    val type: HistoryItem?,
    val address: String?,
    val highlights: List<TextHighlight>,
    val onAnnotatedTextClicked: (String, ContactAction) -> Unit,
    val selected: Boolean,

    val onSenderIconClicked: () -> Unit,

    val onClick: () -> Boolean,
    val onLongClick: () -> Unit,
    val textSize: TextUnit
)
