/*
 * Stores per-account, per-source backup switches in the app's backup preference datastore and
 * reports the latest sync time for each source from Koin-provided remote sync managers. Reads and
 * writes build the same key from the account id and the source name, so observeBackup,
 * isBackupPrefSet and setBackup stay in step. lastSyncTime folds several managers into one instant
 * for sources made of several tables, and collectBackup hands off to attemptPublish on the IO
 * dispatcher.
 */
package backup

import account.SignedInAccount as Account
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.permissions.SourceType
import app.settings.storage.AppDataStores
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import remote2.BackupStore

/**
 * Implementation of [BackupStore] backed by the app's backup datastore and the remote sync managers.
 *
 * Account-scoped settings are stored as keys like:
 *   "${accountId}_${backupType.name}"
 */
internal class BackupRepositoryImpl(private val appContext: Context) : BackupStore, KoinComponent {

    /**
     * Each manager is resolved from Koin by its string qualifier when the repository is
     * constructed, so a missing definition makes construction itself fail.
     */
    internal val callLogSyncManager: RemoteSyncManager<*, *> = get(named("callLogRemoteSyncManager"))
    internal val smsThreadSyncManager: RemoteSyncManager<*, *> = get(named("smsThreadRemoteSyncManager"))
    internal val smsMessageSyncManager: RemoteSyncManager<*, *> = get(named("smsMessageRemoteSyncManager"))

    /**
     * These six contact managers are read only by the CONTACTS branch of lastSyncTime.
     */
    internal val contactSyncManager: RemoteSyncManager<*, *> = get(named("contactRemoteSyncManager"))
    internal val contactPhoneSyncManager: RemoteSyncManager<*, *> = get(named("contactPhoneRemoteSyncManager"))
    internal val contactEmailSyncManager: RemoteSyncManager<*, *> = get(named("contactEmailRemoteSyncManager"))
    internal val contactAddressSyncManager: RemoteSyncManager<*, *> = get(named("contactAddressRemoteSyncManager"))
    internal val contactBankAccountSyncManager: RemoteSyncManager<*, *> = get(
        named("contactBankAccountRemoteSyncManager"),
    )
    internal val contactWalletAccountSyncManager: RemoteSyncManager<*, *> = get(
        named("contactWalletAccountRemoteSyncManager"),
    )

    /**
     * The mapped flow emits true whenever any value exists under the key; the stored Boolean is
     * not read, so the result reflects whether the preference was ever written.
     */
    override fun observeBackup(account: Account, backupType: SourceType): Flow<Boolean> = AppDataStores
        .getBackupDatastore(appContext)
        .data
        .map { prefs -> prefs[booleanPreferencesKey("${account.accountId}_${backupType.name}")] != null }

    /**
     * Takes the first emission of the same mapping that observeBackup uses, giving a one-shot
     * answer read on the IO dispatcher.
     */
    override suspend fun isBackupPrefSet(account: Account, backupType: SourceType): Boolean =
        withContext(Dispatchers.IO) {
            AppDataStores
                .getBackupDatastore(appContext)
                .data
                .map { prefs -> prefs[booleanPreferencesKey("${account.accountId}_${backupType.name}")] != null }
                .first()
        }

    override suspend fun setBackup(account: Account, backupType: SourceType, enabled: Boolean) {
        withContext(Dispatchers.IO) {
            // The key "${account.accountId}_${backupType.name}" must match the one read by observeBackup
            // and isBackupPrefSet.
            AppDataStores.getBackupDatastore(appContext).edit { prefs ->
                prefs[booleanPreferencesKey("${account.accountId}_${backupType.name}")] = enabled
            }
        }
    }

    /**
     * Sync managers report epoch milliseconds, and sources that span several managers take the
     * largest value; for example, an SMS thread time of 1000 and a message time of 2500 give an
     * Instant of 2500 ms.
     */
    override suspend fun lastSyncTime(account: Account, backupType: SourceType): Instant =
        when (backupType) {
            SourceType.CALL_LOG -> Instant.fromEpochMilliseconds(callLogSyncManager.lastSyncTime(account))
            SourceType.SMS -> Instant.fromEpochMilliseconds(
                maxOf(
                    smsThreadSyncManager.lastSyncTime(account),
                    smsMessageSyncManager.lastSyncTime(account),
                ),
            )

            SourceType.CONTACTS -> Instant.fromEpochMilliseconds(
                maxOf(
                    contactSyncManager.lastSyncTime(account),
                    contactPhoneSyncManager.lastSyncTime(account),
                    contactEmailSyncManager.lastSyncTime(account),
                    contactAddressSyncManager.lastSyncTime(account),
                    contactBankAccountSyncManager.lastSyncTime(account),
                    contactWalletAccountSyncManager.lastSyncTime(account),
                ),
            )
        }

    /**
     * Switches to the IO dispatcher and returns whatever attemptPublish returns.
     */
    override suspend fun collectBackup(account: Account, backupType: SourceType) = withContext(Dispatchers.IO) {
        attemptPublish(account, backupType)
    }
}
