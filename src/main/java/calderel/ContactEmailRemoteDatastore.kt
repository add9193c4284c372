/*
 * Sends and fetches contact email backup records through BackupAPIDatastore for a signed-in
 * account, with the same structure as the bank-account datastore. Each call checks the token, then
 * gates on EmailBackupEnabledFlow, and only then reaches the API. That flow's first value comes
 * from the account's "_CONTACTS" boolean preference and is false when the entry is missing. Errors
 * come back as Result.Failure, while cancellation is thrown.
 */
package calderel

import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactEmailBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactEmailBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import result.Result
import account.SignedInAccount
import remote2.BackupTransfer

class ContactEmailRemoteDatastore(
    val context: Context,
    val backupAPIDatasource: BackupAPIDatastore
) : BackupTransfer<ContactEmailBackupAPIModel> {

    override suspend fun push(
        items: List<ContactEmailBackupAPIModel>,
        session: SignedInAccount
    ): Result<BackupException, List<String>> {
        return try {
            // This check runs first so that a session without a token never reads preferences or
            // sends a header of just "Bearer ".
            if (session.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            // If the preference store emits something other than a PreferenceStore, the cast in
            // the collector throws, and the catch below turns it into a NetworkException.
            val isEnabled = EmailBackupEnabledFlow(
                AppDataStores.getBackupDatastore2(context).data, session
            ).first()
            if (!isEnabled) {
                return Result.Failure(BackupException.BackupDisabled)
            }


            val payload = ContactEmailBackupRequest(items)


            backupAPIDatasource.contactEmailSync(payload, "Bearer ${session.token}")


            Result.Success(emptyList())
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Result.Failure(BackupException.NetworkException(throwable))
        }
    }


    override suspend fun pull(
        cursor: Long,
        session: SignedInAccount
    ): Result<BackupException, List<ContactEmailBackupAPIModel>> {
        return try {
            if (session.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            val isEnabled = EmailBackupEnabledFlow(
                AppDataStores.getBackupDatastore2(context).data, session
            ).first()
            if (!isEnabled) {
                return Result.Failure(BackupException.BackupDisabled)
            }

            // Cursor 0 is sent as 1970-01-01T00:00:00Z.
            val timestamp = Instant.fromEpochMilliseconds(cursor).toString()

            val data = backupAPIDatasource.contactEmailRestore(
                "Bearer ${session.token}",
                timestamp,
                null
            )

            // The list returned by the API is passed back unchanged inside Success.
            Result.Success(data)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Result.Failure(BackupException.NetworkException(throwable))
        }
    }

}
