/*
 * Click handler that reports SHARE for the unchanged target and then resets pendingAction to null,
 * dismissing the pending value.
 */
package app.sms.messagelist

import androidx.compose.runtime.MutableState
import app.message.state.FieldValue
import app.sms.messagelist.ContactAction

class ShareClick(
    private val onAction: (String, ContactAction) -> Unit,
    private val target: String,
    private val pendingAction: MutableState<FieldValue?>,
) : () -> Unit {
    override fun invoke() {
        onAction(target, ContactAction.SHARE)
        pendingAction.value = null
    }
}
