/*
 * Keeps account records in an AccountSyncer and the active account's id in the app settings
 * DataStore under the "activeAccount" key. getActiveAccount pairs the two: for each settings
 * snapshot it reads that id, looks the record up in the syncer and maps it to a domain Account, or
 * to null when nothing is found. saveAccount turns a domain Account into an AccountDbModel, writes
 * it, and can then pass the account's services to every AccountSyncPort registered in Koin. The
 * Application context and the sync ports are fetched from Koin on each call, not injected.
 */
package app.account.remote

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import account2.AccountDbModel
import account2.AccountSyncer

import domain.Account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

import ports.AccountCachePort
import ports.AccountSyncPort

import app.settings.storage.AppDataStores

class AccountCachePortImpl(private val accountDao: AccountSyncer):
    AccountCachePort, KoinComponent {

    override suspend fun syncAccountId(accountId: String) {
        accountDao.syncIds(arrayOf(accountId))
    }

    override suspend fun setActiveAccountId(accountId: String) {
        withContext(Dispatchers.IO) {
            // Koin must already have an Application registered, or this lookup fails before
            // anything is written.
            val context: Context = getKoin().get(Application::class)
            val settingDatastore: DataStore<Preferences> = with(AppDataStores) { context.settingDatastore }
            settingDatastore.edit { local ->
                local[stringPreferencesKey("activeAccount")] = accountId
            }
        }
    }

    /**
     * Only building the flow runs on the IO dispatcher; the fetchById calls inside
     * ActiveAccountMapper run in whatever context later collects the flow.
     */
    override suspend fun getActiveAccount() = withContext(Dispatchers.IO) {
        val context: Context = getKoin().get(Application::class)
        val settingDatastore: DataStore<Preferences> = with(AppDataStores) { context.settingDatastore }
        ActiveAccountFlow(settingDatastore.data, this@AccountCachePortImpl)
    }

    override fun loadAccounts(): AccountListFlow {
        return AccountListFlow(
            flow = accountDao.observeChanges()
        )
    }

    override suspend fun saveAccount(account: Account, shouldSync: Boolean) {
        val profile = account.profile
        // A null referral code is stored as a fixed fallback code, empty optional profile fields
        // become null, and the birthday is stored as epoch milliseconds.
        val entity = AccountDbModel(
            id = account.accountId,
            phone = account.phone,
            referralCode = account.referralCode ?: "154ABCDE",
            address = profile.address.orNull(),
            birthday = profile.birthday.orNull()?.value?.toEpochMilliseconds(),
            gender = profile.gender.orNull(),
            name = profile.name.orNull()?.value,
            profilePictureUrl = profile.profilePictureURL.orNull(),
            token = account.token,
            deactivated = account.deactivated,
            services = account.services.toList()
        )
        accountDao.writeEntries(elements = arrayOf(entity))
        // The ports run one after another, after the entity is written, so a failing port skips
        // the rest but leaves the saved record in place; with no ports registered nothing happens.
        if(shouldSync) {
            getKoin().getAll<AccountSyncPort>().forEach {
                it.process(account.services.toList().toTypedArray())
            }
        }
    }


    override suspend fun deleteAccount(accountId: String) {
        accountDao.deleteIds(arrayOf(accountId))
    }

    class ActiveAccountFlow(private val flow: Flow<Preferences>,
        private val outer: AccountCachePortImpl) : Flow<Account?> {
        override suspend fun collect(collector: FlowCollector<Account?>) {
            // Each preferences snapshot becomes one Account-or-null emission, and outer gives the
            // mapper access to the private accountDao.
            flow.collect(ActiveAccountMapper(collector, outer))
        }

        class ActiveAccountMapper(private val collector: FlowCollector<Account?>,
            private val outer: AccountCachePortImpl): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key is looked up as an empty id, and when fetchById returns null the
                // collector receives null.
                val activeAccount: String = value[stringPreferencesKey("activeAccount")] ?: ""
                val model = outer.accountDao.fetchById(activeAccount)
                val account = model?.let {
                    AccountMapper.reverse(model)
                }
                collector.emit(account)
            }

        }
    }


}
