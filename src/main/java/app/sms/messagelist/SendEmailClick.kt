/*
 * Click handler object: each call reports ContactAction.SEND_EMAIL for the stored id, then sets
 * the shared selected message to null.
 */
package app.sms.messagelist

import androidx.compose.runtime.MutableState
import app.message.state.FieldValue

class SendEmailClick(
    private val onAnnotatedTextClicked: (String, ContactAction) -> Unit,
    private val id: String,
    private val selectedMessage: MutableState<FieldValue?>
) : () -> Unit {
    override fun invoke() {
        onAnnotatedTextClicked(id, ContactAction.SEND_EMAIL)
        selectedMessage.value = null
    }
}
