package app.ephone.banking.core.state.sendMoney

/**
 * User selected a contact in the contact selector.
 */
data class ContactSelected(
    val contactId: String,
    val contactName: String,
) : BankSendMoneyEvents
