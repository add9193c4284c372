package app.bank.ussd

/**
 * Failure type for config fetching, kept apart from BankError.
 */
sealed interface BankFailure {
    object NetworkFailure : BankFailure

    /**
     * The name of the case, as the refresh-failed analytics event logs it.
     */
    fun describe() = when (this) {
        NetworkFailure -> "NetworkFailure"
    }
}
