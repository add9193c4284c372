package app.banking.addcontact

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bank.analytics.BankEntityState
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import localization.localizeComposable
import sendmoney.flow.BankSendMoneyState
import sendmoney.flow.BankSendMoneyStore

// The pieces of AddContactContent (the add-bank-account-to-contact dialog).

// The header's close button hides the whole dialog.
internal typealias HeaderIconAction = HideDialogAction

@Composable
internal fun HeaderIcon() {
    Icon(Icons.Filled.Close, contentDescription = null)
}

@Composable
internal fun ContactFieldLabel() = nameContent()

// Opens the contact selector in place of the form.
@Composable
internal fun ContactFieldTrailingIcon(eventHandler: BankSendMoneyStore) {
    IconButton(onClick = {
        eventHandler.dispatch(BankSendMoneyEvents.AddBankAccountToContactEvents.ContactSelectorVisibleChanged(true))
    }) {
        avatarContent()
    }
}

/**
 * The bank of the account: the chosen bank's name, and the menu of every bank when expanded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.BankDropdownContent(
    checkedState: MutableState<Boolean>,
    contactState: State<BankSendMoneyState>,
    contactsState: State<BankEntityState>,
    eventHandler: BankSendMoneyStore,
) {
    OutlinedTextField(
        value = contactState.value.addBankAccountToContactDialog.value?.bankConfig?.name ?: "",
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        readOnly = true,
        label = bankNameContent,
        leadingIcon = iconContent,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = checkedState.value) },
    )
    ExposedDropdownMenu(expanded = checkedState.value, onDismissRequest = ClearBooleanStateAction(checkedState)) {
        contactsState.value.banks.forEach { bank ->
            DropdownMenuItem(onClick = SelectBankAction(eventHandler, bank, checkedState)) {
                BankDropdownItem(bank)
            }
        }
    }
}

@Composable
internal fun AccountNumberFieldLabel() = bankAccountNumberContent()

/**
 * Saves the account to the contact. The dialog opens from the send-money-for-contact action on a
 * contact without a bank account, so the transfer goes on once it is saved.
 */
internal class AddToContactAction(private val eventHandler: BankSendMoneyStore) : () -> Unit {
    override fun invoke() {
        eventHandler.dispatch(BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested(openSendMoney = true))
    }
}

@Composable
internal fun AddButtonContent(contactState: State<BankSendMoneyState>) {
    if (contactState.value.addBankAccountToContactDialog.value?.saving == true) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MaterialTheme.colors.onPrimary, strokeWidth = 2.dp)
    } else {
        Text(localizeComposable("app.contact.add_bank_account"))
    }
}
