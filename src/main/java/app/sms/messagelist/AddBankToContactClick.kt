/*
 * Click handler that reports ADD_BANK_TO_CONTACT with the pending bank's config id joined to the
 * target, then clears pendingAction.
 */
package app.sms.messagelist

import androidx.compose.runtime.MutableState
import app.message.state.FieldValue
import app.sms.messagelist.ContactAction

class AddBankToContactClick(
    private val onAction: (String, ContactAction) -> Unit,
    private val target: String,
    private val pendingAction: MutableState<FieldValue?>
) : () -> Unit {
    override fun invoke() {
        val bankConfigId = (pendingAction.value as? FieldValue.BankAccount)?.bankConfigId ?: "null"
        // For example, id "b1" and target "x" give "b1||x", and a null or non-bank pending value
        // gives "null||x".
        val composedTarget = "$bankConfigId||$target"
        onAction(composedTarget, ContactAction.ADD_BANK_TO_CONTACT)
        pendingAction.value = null
    }
}
