package app.bank.ussd

/**
 * Failure type for config fetching, kept apart from BankError.
 */
sealed interface BankFailure {
    object NetworkFailure : BankFailure
}
