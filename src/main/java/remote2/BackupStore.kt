package remote2

import account.Account2
import app.permissions.SourceType
import backup.BackupEnabledFlow
import kotlinx.datetime.Instant

/**
 * Each call is keyed by account and service; collectBackup's Any? result needs a cast by callers.
 */
interface BackupStore {
    fun observeBackup(account: Account2, service: SourceType): BackupEnabledFlow
    suspend fun isBackupEnabled(account: Account2, service: SourceType): Boolean
    suspend fun setBackupEnabled(account: Account2, service: SourceType, enabled: Boolean)
    suspend fun getLastBackupTime(account: Account2, service: SourceType): Instant?
    suspend fun collectBackup(account: Account2, service: SourceType): Any?
}
