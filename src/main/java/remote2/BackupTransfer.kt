/*
 * Declares pull and push of backup items of one type R for an account; both return a Result that
 * carries BackupException on failure.
 */
package remote2

import account.SignedInAccount
import app.ephone.features.services.backup.domain.models.BackupException
import backup.BackupItem
import result.Result

/**
 * Generic interface for service-specific backup transfer operations.
 */
interface BackupTransfer<R> where R : BackupItem {
    suspend fun pull(since: Long, account: SignedInAccount): Result<BackupException, List<R>>
    suspend fun push(records: List<R>, account: SignedInAccount): Result<BackupException, List<String>>
}
