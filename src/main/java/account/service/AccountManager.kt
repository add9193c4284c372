/*
 * Implements AccountService on top of a local cache port and a remote port. Reads and deletions go
 * to the cache, while updates go to the remote first and then the returned account is cached.
 * observeAccounts streams cached accounts and follows each with a remote refresh. setServices
 * builds on updateAccount, so it also gets that method's remote-then-cache order and one-second
 * wait. Last auto-login times skip the ports and are kept as strings in the app settings store.
 */
package account.service

import account.SignedInAccount as Account
import android.content.Context
import app.ephone.feature.account.domain.entities.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ports.AccountCachePort
import ports.AccountRemotePort
import ports.AccountServiceCachePort
import optional.Loaded
import result.Result
import app.settings.storage.AppDataStores

class AccountManager(
    private val context: Context,
    private val accountCachePort: AccountCachePort,
    private val accountRemotePort: AccountRemotePort,
    private val accountServiceCachePort: AccountServiceCachePort,
) : AccountService {
    override suspend fun getAccounts() = accountCachePort.loadAccounts()

    override suspend fun observeActiveAccount() = accountCachePort.getActiveAccount()

    // Emits each cached account, then refreshes it from the remote and re-emits and caches it when it changed.
    override fun observeAccounts(): Flow<Account> = flow {
        accountCachePort.loadAccounts().collect { accounts ->
            accounts.forEach { account ->
                emit(account)
                coroutineScope {
                    // The remote lookup runs on the IO dispatcher. Any result other than Loaded is
                    // ignored, so the cached account already emitted stays the latest value.
                    val cloudAccount = withContext(Dispatchers.IO) {
                        accountRemotePort.getAccountById(account.accountId)
                    }
                    if (cloudAccount is Loaded) {
                        // The account counts as unchanged only when these fields match and each
                        // cached service equals the remote service with the same id. Cached [A]
                        // against remote [A, B] is unchanged. A cached service missing on the
                        // remote compares against null and counts as a change.
                        if (!(account.accountId == cloudAccount.value.accountId
                                    && account.phone == cloudAccount.value.phone
                                    && account.profile == cloudAccount.value.profile
                                    && account.deactivated == cloudAccount.value.deactivated
                                    && account.services.all {
                                it == cloudAccount.value.services.firstOrNull { s -> s.serviceId == it.serviceId }
                            })
                        ) {
                            // The cached token replaces the remote copy's token before the account
                            // is emitted and saved.
                            cloudAccount.value.copy(token = account.token).let {
                                emit(it)
                                accountCachePort.saveAccount(it, true)
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun updateAccount(account: Account): Result<Exception, Account> {
        val remoteResult = accountRemotePort.updateAccount(account)
        // The wait happens after both success and failure.
        delay(1000)
        // On success, the account returned by the remote is cached, not the argument, and the
        // remote result is returned as is.
        return when (remoteResult) {
            is Result.Success -> accountCachePort.saveAccount(remoteResult.value, false)
                .let { remoteResult }

            is Result.Failure -> remoteResult
        }
    }

    override suspend fun saveLastAutoLogin(accountId: String, time: Long) {
        with(AppDataStores) { context.settingsPrefStore }
            .writeValue("${accountId}_last_auto_login", time.toString())
    }

    /**
     * A missing or non-numeric entry under the key accountId_last_auto_login yields 0.
     */
    override suspend fun lastAutoLoginAttempt(accountId: String): Long =
        with(AppDataStores) { context.settingsPrefStore }
            .readString("${accountId}_last_auto_login")?.toLongOrNull()
            ?: 0L

    override suspend fun signOutAccount(accountId: String) {
        accountCachePort.setActiveAccountId(accountId)
    }

    override suspend fun deleteAccount(accountId: String) {
        accountCachePort.deleteAccount(accountId)
    }

    override suspend fun setServices(
        account: Account,
        services: Array<Service>
    ): Result<Throwable, Unit> {
        return runCatching {
            val serviceIds = services.asIterable().map { it.serviceId }
            val result = updateAccount(
                account.copy(services = (account.services.filter {
                    it.serviceId !in serviceIds
                } + services).toList())
            )
            // Throwing here lets fold turn a failed update, or any exception from updateAccount,
            // into Result.Failure.
            if (result is Result.Failure) throw IllegalStateException("Services were not saved")
        }.fold(
            onSuccess = { Result.Success(Unit) },
            onFailure = { Result.Failure(it) }
        )
    }

    override suspend fun cacheAccount(account: Account) {
        accountCachePort.saveAccount(account, true)
    }
}
