/*
 * Holds service accounts with callbacks that address accounts by list index; adding takes an
 * AccountType instead.
 */
package app.contact

import app.contact.state.BankAccountInfo
import app.contacts.AccountType

data class ContactServiceAccountsEditorViewModel(
    val serviceAccounts: List<BankAccountInfo>,
    val onAdd: (AccountType) -> Unit,
    val onRemove: (Int) -> Unit,
    val onChangeType: (Int) -> Unit,
    val onChangeServiceAccount: (Int, BankAccountInfo) -> Unit,
)
