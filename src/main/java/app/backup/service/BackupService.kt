/*
 * Declares per-account, per-source backup operations: observing and toggling the enabled flag,
 * reading the last backup time, checking whether a preference is stored, and clearing backups with
 * a typed Result instead of a bare value.
 */
package app.backup.service

import app.ephone.features.services.backup.domain.models.BackupException
import result.Result

import account.SignedInAccount
import app.permissions.SourceType
import kotlinx.coroutines.flow.Flow

interface BackupService {
    fun observeBackupEnabled(account: SignedInAccount, sourceType: SourceType): Flow<Boolean>
    suspend fun setBackup(accountId: SignedInAccount, sourceType: SourceType, enabled: Boolean)
    suspend fun getLastBackupTime(accountId: SignedInAccount, sourceType: SourceType): Long?
    suspend fun updateBackupState(accountId: SignedInAccount, sourceType: SourceType): Boolean
    suspend fun clearBackup(accountId: SignedInAccount, sourceType: SourceType): Result<BackupException, Unit>
}
