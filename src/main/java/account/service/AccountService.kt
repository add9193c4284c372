/*
 * Declares the account operations the app uses: flows of cached accounts and the active account,
 * per-account last auto-login times, service and account updates that return Result, and caching,
 * sign-out and deletion by account id.
 */
package account.service

import account.SignedInAccount as Account
import app.ephone.feature.account.domain.entities.Service
import kotlinx.coroutines.flow.Flow
import result.Result

interface AccountService {
    suspend fun getAccounts(): Flow<List<Account>>

    fun observeAccounts(): Flow<Account>

    suspend fun observeActiveAccount(): Flow<Account?>

    suspend fun lastAutoLoginAttempt(accountId: String): Long

    suspend fun saveLastAutoLogin(accountId: String, time: Long)

    suspend fun setServices(account: Account, services: Array<Service>): Result<Throwable, Unit>

    suspend fun updateAccount(account: Account): Result<Exception, Account>

    suspend fun cacheAccount(account: Account)

    suspend fun signOutAccount(accountId: String)

    suspend fun deleteAccount(accountId: String)
}
