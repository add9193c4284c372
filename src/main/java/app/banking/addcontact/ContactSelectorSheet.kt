/*
 * Shows a person icon button that dispatches ContactSelectorVisibleChanged(true) to the send-money
 * store when tapped, rather than changing any local state.
 */
package app.banking.addcontact

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.ContactSelectorVisibleChanged
import sendmoney.flow.BankSendMoneyStore

// Button that makes the contact selector visible.
@Composable
private fun ContactSelectorSheet(viewModel: BankSendMoneyStore) {
    IconButton(onClick = {
        viewModel.dispatch(
            ContactSelectorVisibleChanged(true)
        )
    }) {
        // A null content description gives the icon no accessibility label of its own.
        Icon(Icons.Filled.Person, contentDescription = null)
    }
}
