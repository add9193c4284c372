package ports

import account.SignedInAccount
import kotlinx.coroutines.flow.Flow

/**
 * The accounts kept on the device and which of them is active. AccountCachePortImpl keeps them
 * in the Account table and the active id in the settings store.
 */
interface AccountCachePort {
    suspend fun syncAccountId(accountId: String)

    suspend fun setActiveAccountId(accountId: String)

    suspend fun getActiveAccount(): Flow<SignedInAccount?>

    fun loadAccounts(): Flow<List<SignedInAccount>>

    suspend fun saveAccount(account: SignedInAccount, shouldSync: Boolean)

    suspend fun deleteAccount(accountId: String)
}
