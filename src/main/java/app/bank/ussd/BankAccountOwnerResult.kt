package app.bank.ussd

/**
 * Name of the owner of a bank account, as the bank gave it.
 */
data class BankAccountOwnerResult(val fullName: String)
