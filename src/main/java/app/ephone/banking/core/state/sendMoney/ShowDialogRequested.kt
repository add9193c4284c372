package app.ephone.banking.core.state.sendMoney

import app.ephone.banking.core.domain.models.BankConfig

/**
 * Open the dialog, optionally pre-selecting a contact.
 *
 * @property contactId Pre-selected contact's ID, or empty.
 * @property contactName Pre-selected contact's display name.
 * @property bankAccountNumber Pre-filled bank account number, if any.
 * @property bankConfig The bank configuration, if any.
 */
data class ShowDialogRequested(
    val contactId: String = "",
    val contactName: String = "",
    val bankAccountNumber: String? = null,
    val bankConfig: BankConfig? = null,
) : BankSendMoneyEvents
