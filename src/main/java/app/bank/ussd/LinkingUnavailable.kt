package app.bank.ussd

/**
 * The bank does not offer linking for the account; reason is kept but left out of the message key.
 */
data class LinkingUnavailable(val reason: String = "Unknown") : BankError
