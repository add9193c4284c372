/*
 * Draws a rounded card that lists a contact's service accounts from
 * ContactServiceAccountsEditorViewModel, with an add button below. ServiceAccountsEditor creates
 * one ServiceAccountRow per account and binds that row's click, edit and remove events to model
 * callbacks, passing the account's list index. Rows keep only their local text state, so changes
 * show up only when the model supplies a new serviceAccounts list.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contact.state.BankAccountInfo
import app.contacts.AccountType
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import app.ui.common.stateInput
import components.AddItemButton
import theme.appTextFieldColors
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ui.localizeComposable

/**
 * Draws one account: a clickable bank-name line, a number field for bank accounts, and a trailing
 * remove button. All three events go to the caller's lambdas.
 */
@Composable
private fun ServiceAccountRow(
    account: BankAccountInfo,
    banks: List<BankConfig>,
    wallets: List<WalletConfig>,
    onClick: () -> Unit,
    onUpdate: (BankAccountInfo) -> Unit,
    onRemove: () -> Unit
) {
    // Accounts that are not BankAccountState have no number, so their text state starts from an
    // empty string.
    val accountNumber = (account as? BankAccountInfo.BankAccountState)?.bankAccountNumber ?: ""
    // Local text state; every edit is pushed back as an updated copy of the account
    val accountNumberState = stateInput(accountNumber) {
        val bankAccount = account as? BankAccountInfo.BankAccountState
        // When the account is not a BankAccountState, the callback receives the original account
        // unchanged.
        onUpdate(bankAccount?.copy(bankAccountNumber = it) ?: account)
    }
    Row {
        Column(Modifier.weight(1f)) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable { onClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the name of the first bank whose id equals the account's configId. If no
                // bank matches, for example when banks is empty, the localized "app.unknown" text
                // is shown.
                val bankName = when (account) {
                    is BankAccountInfo.BankAccountState ->
                        banks.firstOrNull { it.id == account.configId }?.name
                            ?: localizeComposable("app.unknown")
                }
                Text(bankName, color = MaterialTheme.colors.onSurface, fontSize = 14.sp)
                Spacer(Modifier.width(4.dp))
                Icon(Icons.Filled.ArrowDropDown, null, Modifier.size(14.dp), MaterialTheme.colors.onSurface)
            }
            // The number field is drawn only for BankAccountState, the only type whose copy can
            // carry an edited number.
            if (account is BankAccountInfo.BankAccountState) {
                TextField(
                    value = accountNumberState.value,
                    onValueChange = { accountNumberState.value = it },
                    label = bankAccountNumberLambda,
                    singleLine = true,
                    colors = appTextFieldColors()
                )
            }
        }
        // The remove button sits outside the weighted column, so it stays at the row's end however
        // wide the text is.
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            content = bankAccountRemoveButtonLambda
        )
    }
}

@Composable
fun ServiceAccountsEditor(
    model: ContactServiceAccountsEditorViewModel,
    banks: List<BankConfig>,
    wallets: List<WalletConfig>
) {
    val serviceAccounts = model.serviceAccounts
    Column(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(top = if (serviceAccounts.isNotEmpty()) 8.dp else 0.dp)
    ) {
        if (serviceAccounts.isNotEmpty()) {
            Row {
                Icon(
                    Icons.Filled.AccountBalance,
                    "Service Accounts",
                    Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                        .size(16.dp)
                )
                Column(Modifier.weight(1f)) {
                    // Each row's lambdas capture its own index. With accounts [A, B], editing B
                    // calls model.onChangeServiceAccount(1, updatedB).
                    serviceAccounts.forEachIndexed { index, account ->
                        ServiceAccountRow(
                            account,
                            banks,
                            wallets,
                            onClick = { model.onChangeType(index) },
                            onUpdate = { model.onChangeServiceAccount(index, it) },
                            onRemove = { model.onRemove(index) }
                        )
                        // Dividers go only between rows. Three accounts give dividers after index
                        // 0 and index 1, and none after the last row.
                        if (index < serviceAccounts.size - 1) {
                            Divider(Modifier.padding(bottom = 8.dp))
                        }
                    }
                }
            }
            // This divider separates the list from the add button and is drawn only when the list
            // is non-empty.
            Divider(Modifier.padding(vertical = 0.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The add button always requests AccountType.BANK_ACCOUNT. Whether the list is empty
            // is also passed to AddItemButton.
            AddItemButton(
                Modifier.weight(1f),
                localizeComposable("app.contact.add_bank_account"),
                { model.onAdd(AccountType.BANK_ACCOUNT) },
                serviceAccounts.isEmpty(),
                Icons.Filled.Add
            )
        }
    }
}
