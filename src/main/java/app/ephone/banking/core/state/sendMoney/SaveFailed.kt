package app.ephone.banking.core.state.sendMoney

/**
 * Saving the bank account to the contact failed.
 */
data class SaveFailed(
    val failure: SendMoneyError,
) : BankSendMoneyEvents
