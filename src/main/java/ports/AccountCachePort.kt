package ports

import account.Account2
import kotlinx.coroutines.flow.Flow

/**
 * The accounts kept on the device and which of them is active. AccountCachePortImpl keeps them
 * in the Account table and the active id in the settings store.
 */
interface AccountCachePort {
    suspend fun syncAccountId(accountId: String)

    suspend fun setActiveAccountId(accountId: String)

    suspend fun getActiveAccount(): Flow<Account2?>

    fun loadAccounts(): Flow<List<Account2>>

    suspend fun saveAccount(account: Account2, shouldSync: Boolean)

    suspend fun deleteAccount(accountId: String)
}
