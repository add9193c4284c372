/*
 * Uploads contact backups to a remote backup API and fetches them back for a signed-in account.
 * Push and pull run the same checks in order. A non-blank token is required first. Then the first
 * value of ContactBackupEnabledFlow over the backup datastore must be true. Only then is the API
 * called with a "Bearer" authorization header. Cancellation is rethrown, and any other thrown
 * error becomes a NetworkException failure, so callers get a Result instead of an exception.
 */
package calderel

import android.content.Context
import account.SignedInAccount
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import result.Result
import remote2.BackupTransfer

class ContactRemoteDatasource(
    private val context: Context,
    private val backupApiDatastore: BackupAPIDatastore
): BackupTransfer<ContactBackupAPIModel> {
    override suspend fun push(
        data: List<ContactBackupAPIModel>,
        account: SignedInAccount
    ): Result<BackupException, List<String>> {
        try {
        // A null, empty or whitespace-only token fails before any datastore read or network call.
        if (account.token.isNullOrBlank()) {
            return Result.Failure(BackupException.TokenNotProvided)
        }
        // first() reads only the current stored state and stops collecting. If the flow completes
        // without a value it throws, and the catch below reports that as NetworkException.
        val isEnabled = ContactBackupEnabledFlow(
            AppDataStores.getBackupDatastore(context).data,
            account
        ).first()
        if (!isEnabled) return Result.Failure(BackupException.BackupDisabled)
            backupApiDatastore.contactSync(
                ContactBackupRequest(data),
                "Bearer ${account.token}"
            )
            // Success always carries an empty list here; nothing from the sync call is passed
            // back.
            return Result.Success(emptyList())

        } catch (error: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; otherwise the Throwable catch would
            // turn a cancelled job into a network failure result.
            throw error
        } catch (error: Throwable) {
            return Result.Failure(BackupException.NetworkException(error))
        }
    }

    override suspend fun pull(timestamp: Long, account: SignedInAccount): Result<BackupException, List<ContactBackupAPIModel>> {
       try {
           if (account.token.isNullOrBlank()) {
               return Result.Failure(BackupException.TokenNotProvided)
           }
           val isEnabled = ContactBackupEnabledFlow(
               AppDataStores.getBackupDatastore(context).data,
               account
           ).first()
           if (!isEnabled) return Result.Failure(BackupException.BackupDisabled)

           val result =
               backupApiDatastore.contactRestore(
                   "Bearer ${account.token}",
                   Instant.fromEpochMilliseconds(timestamp).toString(),
                   null
               )
           return Result.Success(result)
       }catch (error: CancellationException) {
           throw error
       }catch (error: Throwable) {
           return Result.Failure(BackupException.NetworkException(error))
       }
    }
}
