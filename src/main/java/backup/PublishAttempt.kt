package backup

import app.data.getOrThrow
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.state.BackupEvents
import app.ephone.features.services.backup.state.BackupStore
import bq.KoinHolder
import kotlinx.coroutines.flow.first
import result.Result
import account.Account
import app.permissions.SourceType

/**
 * This fails only when backup is disabled; sync outcomes go to BackupStore as events, and Success
 * is returned otherwise.
 */
internal suspend fun BackupRepositoryImpl.attemptPublish(
    account: Account,
    type: SourceType
): Result<BackupException, Unit> {
    // Only the current setting is read, and collection stops after the first value.
    val isBackupEnabled = observeBackup(account, type).first()
    if(!isBackupEnabled) return Result.Failure(BackupException.BackupDisabled)

    val backupState = KoinHolder.getKoinApp().koin.get<BackupStore>()
    // Started is dispatched only after the enabled check, so a disabled backup emits no events.
    backupState.dispatch(BackupEvents.BackupStarted(account, type))

    val result = when(type) {
        SourceType.Contacts -> {
            // All six managers run before any failure is checked, and only the first failure is
            // reported.
            listOf(contactsSyncManager(account), contactPhonesSyncManager(account), contactEmailsSyncManager(account),
                contactAddressesSyncManager(account), contactBankAccountsSyncManager(account), contactWalletsSyncManager(account))
                // getOrThrow yields the failure of a result, or null when it succeeded
                .mapNotNull { result -> getOrThrow(result) as BackupException? }.let { failures ->
                    if (failures.isEmpty()) Result.Success(Unit) else Result.Failure(failures.first())
                }
        }
        SourceType.Sms -> {
            smsThreadSyncManager(account).flatMap {
                smsMessageSyncManager(account)
            }
        }
        SourceType.CallLogs -> callLogSyncManager(account)
    }

    when(result) {
        is Result.Failure -> backupState.dispatch(BackupEvents.BackupFailed(account, type, result.error))
        is Result.Success -> backupState.dispatch(BackupEvents.BackupSucceeded(account, type))
    }

    return Result.Success(Unit)
}
