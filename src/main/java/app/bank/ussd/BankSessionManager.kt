package app.bank.ussd

/**
 * Runs bank work behind the lock and keeps the account services in step with the bank accounts.
 */
interface BankSessionManager {
    /**
     * Registers the services of every account again, after the bank accounts changed.
     */
    suspend fun connect()

    /**
     * Runs request once the bank and the app lock allow it; onLocked runs instead otherwise.
     */
    suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit)

    /**
     * Leaves the current bank page.
     */
    suspend fun getCurrentSession()
}
