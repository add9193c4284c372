/*
 * Sends SMS thread backups to a remote backup API and fetches them back, as a BackupTransfer. Push
 * and pull pass through the same gate: a blank token is rejected, then the account's SMS flag is
 * read once from the backup preferences store through SmsBackupFlagFlow. If the flag is off, the
 * call is rejected. Otherwise the API is called with a Bearer authorization header, and thrown
 * errors are mapped to Result failures.
 */
package app.backup.sms

import account.SignedInAccount
import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import remote2.BackupTransfer
import result.Result

class SmsThreadRemoteDatasource(
    private val context: Context,
    private val backupAPIDatasource: BackupAPIDatastore
) : BackupTransfer<SMSThreadBackupAPIModel> {

    /**
     * On success this returns an empty list, whatever the sync call returned, so callers learn
     * only whether the push succeeded.
     */
    override suspend fun push(
        data: List<SMSThreadBackupAPIModel>,
        session: SignedInAccount
    ): Result<BackupException, List<String>> {

        return try {

            // isBlank also rejects empty and whitespace-only tokens, before any store read or
            // network call.
            if (session.token.isBlank())
                return Result.Failure(
                    BackupException.TokenNotProvided
                )

            val datastore =
                AppDataStores.getBackupDatastore2(context)

            val flowFlag =
                SmsBackupFlagFlow(
                    source = datastore.data,
                    session = session
                )

            // first() takes the current snapshot and cancels the collection, so the flag is read
            // once, not watched.
            val isBackupEnabled =
                flowFlag.first()

            if (!isBackupEnabled)
                return Result.Failure(
                    BackupException.BackupDisabled
                )

            val request =
                SMSThreadBackupRequest(
                    threads = data
                )

            val accessToken =
                "Bearer " + session.token

            backupAPIDatasource.smsThreadSync(
                backup = request,
                authorization = accessToken
            )

            Result.Success(emptyList())

        } catch (t: CancellationException) {
            // This clause must stay ahead of the Throwable catch, or cancellation would be
            // swallowed and reported as a network failure.
            throw t
        } catch (t: Throwable) {

            // Any other throwable from the datastore read or the API call becomes a network
            // failure.
            Result.Failure(
                BackupException.NetworkException(t)
            )
        }
    }

    /**
     * last is read as epoch milliseconds and sent as the afterLastUpdatedTimestamp value.
     */
    override suspend fun pull(
        last: Long,
        session: SignedInAccount
    ): Result<BackupException, List<SMSThreadBackupAPIModel>> {

        return try {

            if (session.token.isBlank())
                return Result.Failure(
                    BackupException.TokenNotProvided
                )

            val datastore =
                AppDataStores.getBackupDatastore2(context)

            val flowFlag =
                SmsBackupFlagFlow(
                    source = datastore.data,
                    session = session
                )

            val isBackupEnabled =
                flowFlag.first()

            if (!isBackupEnabled)
                return Result.Failure(
                    BackupException.BackupDisabled
                )

            // kotlinx-datetime prints ISO-8601 in UTC. For example, last = 0 becomes
            // "1970-01-01T00:00:00Z".
            val lastSyncIso =
                Instant.fromEpochMilliseconds(last)
                    .toString()

            val accessToken =
                "Bearer " + session.token

            val list =
                backupAPIDatasource.smsThreadRestore(
                    authorization = accessToken,
                    afterLastUpdatedTimestamp = lastSyncIso,
                    deviceId = null
                )

            // The API's list is passed on unchanged.
            Result.Success(list)

        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {

            Result.Failure(
                BackupException.NetworkException(t)
            )
        }
    }
}
