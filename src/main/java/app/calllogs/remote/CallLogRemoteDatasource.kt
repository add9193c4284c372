/*
 * Sends call-log records to the backup API and fetches them back. Both push and pull first require
 * a non-blank account token and then the account's backup flag, read from the backup preference
 * store. Both send the token as a Bearer header. Both report every non-cancellation error as a
 * NetworkException Result instead of throwing.
 */
package app.calllogs.remote

import account.SignedInAccount
import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.CallLogBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.CallLogBackupAPIModel
import app.settings.storage.AppDataStores
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import remote2.BackupTransfer
import result.Result

class CallLogRemoteDatasource(private val context: Context, private val backupAPIDatasource: BackupAPIDatastore) : BackupTransfer<CallLogBackupAPIModel> {

    override suspend fun push(records: List<CallLogBackupAPIModel>, account: SignedInAccount): Result<BackupException, List<String>> {

        try {
            // The token check runs before any store or network access, so a missing token fails
            // fast with TokenNotProvided.
            if (account.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            val backupEnabledFlow = BackupEnabledFlow(AppDataStores.getBackupDatastore2(context).data, account)

            // first() takes only the current snapshot and stops collecting, so later flag changes
            // do not affect this call.
            if (!backupEnabledFlow.first()) {
                return Result.Failure(BackupException.BackupDisabled)
            }

            backupAPIDatasource.callLogSync(CallLogBackupRequest(records), "Bearer ${account.token}")

            // The success list is always empty; nothing from the sync call is returned.
            return Result.Success(listOf<String>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return Result.Failure(BackupException.NetworkException(e))
        }
    }

    override suspend fun pull(timestamp: Long, account: SignedInAccount): Result<BackupException, List<CallLogBackupAPIModel>> {
        try {
            if (account.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            val backupEnabledFlow = BackupEnabledFlow(AppDataStores.getBackupDatastore2(context).data, account)

            if (!backupEnabledFlow.first()) {
                return Result.Failure(BackupException.BackupDisabled)
            }

            // Epoch milliseconds become an ISO-8601 UTC string, e.g. 0 gives 1970-01-01T00:00:00Z.
            val isoString = timestamp.let { Instant.fromEpochMilliseconds(it).toString() }

            val callLogRecords = backupAPIDatasource.callLogRestore("Bearer ${account.token}", isoString, null)

            return Result.Success(callLogRecords)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return Result.Failure(BackupException.NetworkException(e))
        }
    }
}
