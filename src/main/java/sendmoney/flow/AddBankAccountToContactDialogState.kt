/*
 * Immutable state for a dialog that adds a bank account to a contact.
 */
package sendmoney.flow

import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.sendMoney.SendMoneyError

/**
 * A new state starts not saving, with no error and the contact selector hidden.
 */
data class AddBankAccountToContactDialogState(
    val contactId: String,
    val contactName: String,
    val accountName: String,
    val accountNumber: String,
    val bankConfig: BankConfig?,
    val saving: Boolean = false,
    val error: SendMoneyError? = null,
    val contactSelectorVisible: Boolean = false,
)
