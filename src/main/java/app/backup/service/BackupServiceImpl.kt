/*
 * Implements BackupService by passing each call to a BackupStore, mostly one to one. Only
 * setBackup switches to the IO dispatcher. The other suspend calls run on the caller's context,
 * and the observation flow is returned just as the store supplies it.
 */
package app.backup.service

import account.SignedInAccount
import app.permissions.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import remote2.BackupStore
import app.ephone.features.services.backup.domain.models.BackupException
import result.Result

class BackupServiceImpl(
    private val backupRepository: BackupStore
) : BackupService {

    override fun observeBackupEnabled(account: SignedInAccount, sourceType: SourceType): Flow<Boolean> {
        return backupRepository.observeBackup(account, sourceType)
    }

    override suspend fun setBackup(accountId: SignedInAccount, sourceType: SourceType, enabled: Boolean) {
        withContext(Dispatchers.IO) { // Run the repository call on the IO dispatcher
            backupRepository.setBackup(accountId, sourceType, enabled)
        }
    }

    override suspend fun getLastBackupTime(accountId: SignedInAccount, sourceType: SourceType): Long? {
        // Converts the store's last-sync instant to epoch milliseconds for callers.
        return backupRepository.lastSyncTime(accountId, sourceType).toEpochMilliseconds()
    }

    override suspend fun updateBackupState(
        accountId: SignedInAccount,
        sourceType: SourceType
    ): Boolean {
        // The state counts as updated once a setting is stored for this account and type.
        return backupRepository.isBackupPrefSet(accountId, sourceType)
    }

    /**
     * Clearing is handed to the store's collectBackup, and its Result is returned unchanged.
     */
    override suspend fun clearBackup(accountId: SignedInAccount, sourceType: SourceType): Result<BackupException, Unit> {
        return backupRepository.collectBackup(accountId, sourceType)
    }
}
