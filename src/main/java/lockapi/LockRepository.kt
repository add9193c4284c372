package lockapi

/**
 * The stored lock data of one account: its passcode, whether it is locked, and the lockout
 * timer (start time and total lock time).
 */
interface LockRepository {
    suspend fun loadTotalLockTime(accountId: String): Long

    /**
     * Milliseconds left of the lockout; zero or less once it is over.
     */
    suspend fun checkRemainingTime(accountId: String): Long

    suspend fun checkLockSetupForAccount(accountId: String): Boolean

    suspend fun saveValue(accountId: String)

    suspend fun storeStartTimeAndTotalLockTime(accountId: String)

    suspend fun setLockStatusForAccount(accountId: String, flag: Boolean)

    suspend fun updateValue(accountId: String, passcode: String)

    suspend fun checkPasscodeForAccount(accountId: String, passcode: String): Boolean
}
