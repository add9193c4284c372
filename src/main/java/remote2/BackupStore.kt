/*
 * Declares backup settings and sync for one account and SourceType: a stream and a one-shot read
 * of the backup flag, a setter, the last sync instant, and a collect step reporting
 * BackupException or Unit through Result.
 */
package remote2

import account.SignedInAccount
import app.ephone.features.services.backup.domain.models.BackupException
import app.permissions.SourceType
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import result.Result

/**
 * Each call is keyed by account and service (the members of its implementation, BackupRepositoryImpl).
 */
interface BackupStore {
    fun observeBackup(account: SignedInAccount, backupType: SourceType): Flow<Boolean>
    suspend fun isBackupPrefSet(account: SignedInAccount, backupType: SourceType): Boolean
    suspend fun setBackup(account: SignedInAccount, backupType: SourceType, enabled: Boolean)
    suspend fun lastSyncTime(account: SignedInAccount, backupType: SourceType): Instant
    suspend fun collectBackup(account: SignedInAccount, backupType: SourceType): Result<BackupException, Unit>
}
