/*
 * Offers one entry that asks to add a bank account to a contact; clicking it runs
 * AddBankToContactClick, which prefixes the target with the pending bank's config id.
 */
package app.sms.messagelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.message.state.FieldValue
import app.sms.messagelist.ContactAction
import app.ui.LocalLocalizer

@Composable
fun AddBankAccountMenuItem(
    onAction: (String, ContactAction) -> Unit,
    pendingAction: MutableState<FieldValue?>,
    target: String
) {
    // The entry is shown whatever pendingAction holds.
    ActionMenuItem(
        icon = ContactActionIcons.bankIcon,
        name = LocalLocalizer.current.translate("app.contact.add_bank_account"),
        onClick = AddBankToContactClick(
            onAction = onAction,
            target = target,
            pendingAction = pendingAction,

            ),
        )
}
