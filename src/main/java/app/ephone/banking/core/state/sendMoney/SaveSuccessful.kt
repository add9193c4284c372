package app.ephone.banking.core.state.sendMoney

/**
 * Bank account saved to the contact successfully.
 *
 * @property contactId The contact the bank account was saved to.
 * @property openSendMoney Whether to open send money afterwards.
 */
data class SaveSuccessful(
    val contactId: String,
    val openSendMoney: Boolean,
) : BankSendMoneyEvents
