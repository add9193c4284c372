package app.backup.service

import app.ephone.features.services.backup.domain.models.BackupException
import result.Result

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
    suspend fun updateBackupState(accountId: Account2, sourceType: SourceType): Boolean
    suspend fun clearBackup(accountId: Account2, sourceType: SourceType): Result<BackupException, Unit>
}
