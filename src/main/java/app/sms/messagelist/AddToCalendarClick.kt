/*
 * Click handler object: each call reports ContactAction.ADD_TO_CALENDAR for the stored id, then
 * sets the shared selected message to null.
 */
package app.sms.messagelist

import androidx.compose.runtime.MutableState
import app.message.state.FieldValue

class AddToCalendarClick(
    private val onAnnotatedTextClicked: (String, ContactAction) -> Unit,
    private val id: String,
    private val selectedMessage: MutableState<FieldValue?>
): () -> Unit {
    override fun invoke() {
        onAnnotatedTextClicked(id, ContactAction.ADD_TO_CALENDAR)
        selectedMessage.value = null
    }
}
