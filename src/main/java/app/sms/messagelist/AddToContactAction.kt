/*
 * Click handler that reports ADD_TO_CONTACT for the unchanged target and only then clears
 * pendingAction, so onAction can still read the pending value.
 */
package app.sms.messagelist

import androidx.compose.runtime.MutableState
import app.message.state.FieldValue
import app.sms.messagelist.ContactAction

class AddToContactAction(
    private val onAction: (String, ContactAction) -> Unit,
    private val target: String,
    private val pendingAction: MutableState<FieldValue?>,
) : () -> Unit {
    override fun invoke() {
        onAction(target, ContactAction.ADD_TO_CONTACT)
        pendingAction.value = null
    }
}
