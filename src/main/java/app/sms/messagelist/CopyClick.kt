/*
 * Click handler that reports COPY for the unchanged target and then resets pendingAction to null,
 * dismissing the pending value.
 */
package app.sms.messagelist

import app.sms.messagelist.ContactAction
import androidx.compose.runtime.MutableState
import app.message.state.FieldValue

class CopyClick(
    private val onAction: (String, ContactAction) -> Unit,
    private val target: String,
    private val pendingAction: MutableState<FieldValue?>,
) : () -> Unit {
    override fun invoke() {
        onAction(target, ContactAction.COPY)
        pendingAction.value = null
    }
}
