package remote2

import account.Account2
import app.ephone.features.services.backup.domain.models.BackupException
import app.permissions.SourceType
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import result.Result

/**
 * Each call is keyed by account and service (the members of its implementation, BackupRepositoryImpl).
 */
interface BackupStore {
    fun observeBackup(account: Account2, backupType: SourceType): Flow<Boolean>
    suspend fun isBackupPrefSet(account: Account2, backupType: SourceType): Boolean
    suspend fun setBackup(account: Account2, backupType: SourceType, enabled: Boolean)
    suspend fun lastSyncTime(account: Account2, backupType: SourceType): Instant
    suspend fun collectBackup(account: Account2, backupType: SourceType): Result<BackupException, Unit>
}
