package app.backup.service

import account.Account2
import app.permissions.SourceType
import kotlinx.coroutines.flow.Flow

/**
 * Backup settings are keyed by account and source type. The enabled flag is observed as a Flow.
 */
interface BackupService {
    fun observeBackupEnabled(account: Account2, sourceType: SourceType): Flow<Boolean>
    suspend fun setBackup(accountId: Account2, sourceType: SourceType, enabled: Boolean)
    suspend fun getLastBackupTime(accountId: Account2, sourceType: SourceType): Long?
    suspend fun updateBackupState(accountId: Account2, sourceType: SourceType)
    suspend fun clearBackup(accountId: Account2, sourceType: SourceType)
}
