/*
 * Uploads SMS backup records to the remote backup API and restores them from it for a signed-in
 * account. Push and pull apply the same guards in order: a blank token fails with
 * TokenNotProvided, then the account's SMS backup flag must be true or the call fails with
 * BackupDisabled. Only then is a Bearer header built and the API called. Any error other than
 * cancellation becomes a NetworkException failure, while CancellationException is rethrown so
 * coroutine cancellation still propagates.
 */
package app.backup.sms

import account.SignedInAccount
import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import result.Result
import remote2.BackupTransfer

class SmsMessageRemoteDatasource(
    private val context: Context,
    private val backupAPIDatasource: BackupAPIDatastore
) : BackupTransfer<SMSMessageBackupAPIModel> {

    override suspend fun push(
        records: List<SMSMessageBackupAPIModel>,
        account: SignedInAccount
    ): Result<BackupException, List<String>> {
        return try {
            if (account.token.isBlank()) {
                // This return leaves the try block directly with the failure, so no request is
                // made and the catch clauses are not involved.
                return Result.Failure(BackupException.TokenNotProvided)
            }

            // first() reads only the currently stored flag and then stops collecting, so a later
            // change to the setting does not affect a call already in progress.
            if (!BackupEnabledFlow(
                    AppDataStores.getBackupDatastore2(context).data, account
                ).first()
            ) return Result.Failure(BackupException.BackupDisabled)
            val value = SMSMessageBackupRequest(records)
            val token = "Bearer ${account.token}"

            backupAPIDatasource.smsMessageSync(
                value,
                token
            )
            // The sync call's result is not inspected; a successful push always carries an empty
            // list.
            Result.Success(emptyList())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.Failure(
                BackupException.NetworkException(
                    exception = ex
                )
            )
        }
    }

    override suspend fun pull(
        timestamp: Long,
        account: SignedInAccount
    ): Result<BackupException, List<SMSMessageBackupAPIModel>> {
        return try {
            if (account.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            if (!BackupEnabledFlow(
                    AppDataStores.getBackupDatastore2(context).data,
                    account
                ).first()
            ) return Result.Failure(BackupException.BackupDisabled)
            // The epoch-millisecond timestamp is sent as an ISO-8601 string; for example, 0
            // becomes 1970-01-01T00:00:00Z.
            val value = kotlinx.datetime.Instant.fromEpochMilliseconds(epochMilliseconds = timestamp)
            val token = "Bearer ${account.token}"

            return Result.Success(
                backupAPIDatasource.smsMessageRestore(
                    token,
                    value.toString(),
                    null
                )
            )

        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.Failure(
                BackupException.NetworkException(
                    exception = ex
                )
            )
        }
    }
}
