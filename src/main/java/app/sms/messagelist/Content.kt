/*
 * Plain data for one rendered message: date, body, highlights, selection state and its click
 * callbacks.
 */
package app.sms.messagelist

data class Content(
    val dateReceived: String,
    val body: String,
    val highlights: List<TextHighlight>,
    val onAnnotatedTextClicked: (String, ContactAction) -> Unit,
    val onClick: () -> Boolean,
    val onLongClick: () -> Unit,
    val selected: Boolean
)
