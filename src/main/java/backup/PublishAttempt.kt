/*
 * Runs one backup pass for an account and source type, reporting progress to the shared
 * BackupStore. When backup is off, it returns BackupDisabled before any event is dispatched.
 * Otherwise it dispatches BackupStarted, runs the matching sync managers, then dispatches
 * BackupFailed or BackupSucceeded. A sync failure shows only in that event, because the function
 * still returns Success.
 */
package backup

import result.getOrThrow
import result.flatMap
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.state.BackupEvents
import app.ephone.features.services.backup.state.BackupStore
import bq.KoinHolder
import kotlinx.coroutines.flow.first
import result.Result
import account.SignedInAccount as Account
import app.permissions.SourceType

internal suspend fun BackupRepositoryImpl.attemptPublish(
    account: Account,
    type: SourceType
): Result<BackupException, Unit> {
    // first() takes the current setting from the flow, suspending until one value is emitted.
    val isBackupEnabled = observeBackup(account, type).first()
    if(!isBackupEnabled) return Result.Failure(BackupException.BackupDisabled)

    val backupState = KoinHolder.getKoinApp()!!.koin.get<BackupStore>()
    backupState.dispatch(BackupEvents.BackupStarted(account, type))

    val result = when(type) {
        // The list is built eagerly, so all six contact syncs run; when several fail, the first in
        // list order is reported.
        SourceType.CONTACTS -> {
            listOf(contactSyncManager.performSync(account), contactPhoneSyncManager.performSync(account), contactEmailSyncManager.performSync(account),
                contactAddressSyncManager.performSync(account), contactBankAccountSyncManager.performSync(account), contactWalletAccountSyncManager.performSync(account))
                // getOrThrow yields the failure of a result, or null when it succeeded
                .mapNotNull { result -> result.getOrThrow() }.let { failures ->
                    if (failures.isEmpty()) Result.Success(Unit) else Result.Failure(failures.first())
                }
        }
        SourceType.SMS -> {
            // flatMap chains the message sync onto the thread sync's success.
            smsThreadSyncManager.performSync(account).flatMap {
                smsMessageSyncManager.performSync(account)
            }
        }
        SourceType.CALL_LOG -> callLogSyncManager.performSync(account)
    }

    when(result) {
        is Result.Failure -> backupState.dispatch(BackupEvents.BackupFailed(account, type, result.error))
        is Result.Success -> backupState.dispatch(BackupEvents.BackupSucceeded(account, type))
    }

    return Result.Success(Unit)
}
