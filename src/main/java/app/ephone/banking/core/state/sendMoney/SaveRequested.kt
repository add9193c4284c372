package app.ephone.banking.core.state.sendMoney

/**
 * User requested saving the bank account to the contact.
 *
 * @property openSendMoney Whether to open send money after saving.
 */
data class SaveRequested(
    val openSendMoney: Boolean = false,
) : BankSendMoneyEvents
