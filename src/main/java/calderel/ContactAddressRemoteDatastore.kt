/*
 * Sends contact-address backup records to a remote backup API and fetches them back for a
 * signed-in account. Both push and pull first reject a blank token. They then read the account's
 * backup flag once from the backup preference store through BackupEnabledFlow, and call the API
 * only when that flag is true. Every outcome comes back as a Result: Success with the API data, or
 * Failure carrying a BackupException. Coroutine cancellation is rethrown instead.
 */
package calderel

import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactAddressBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactAddressBackupRequest
import app.settings.storage.AppDataStores
import account.SignedInAccount
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import result.Result
import result.Result.Failure
import result.Result.Success
import remote2.BackupTransfer

class ContactAddressRemoteDatastore(
    private val context: Context,
    private val backupAPIDatasource: BackupAPIDatastore,
) : BackupTransfer<ContactAddressBackupAPIModel> {
    override suspend fun push(
        records: List<ContactAddressBackupAPIModel>, account: SignedInAccount,
    ): Result<BackupException, List<String>> {
        return try {
            return if (account.token.isBlank()) {
                Failure(BackupException.TokenNotProvided)
            } else {
                val backupDatastore = AppDataStores.getBackupDatastore2(context)
                // first() takes only the current snapshot, so the check reflects the flag at call
                // time and stops listening afterwards.
                val backupEnabled =
                    BackupEnabledFlow(backupDatastore.data, account).first()

                if (backupEnabled) {
                    // The token is sent as a Bearer authorization header, and whatever this call
                    // returns is discarded.
                    backupAPIDatasource.contactAddressSync(
                        backup = ContactAddressBackupRequest(contactAddresses = records),
                        authorization = "Bearer ${account.token}"
                    )

                    // A successful sync reports no records back.
                    Success(emptyList())
                } else {
                    Failure(BackupException.BackupDisabled)
                }
            }


        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic Throwable catch, so the coroutine stays
            // cancellable instead of the cancellation turning into a NetworkException.
            throw e
        } catch (e: Throwable) {
            // Any other throwable from the preference read or the API call is reported as a
            // NetworkException.
            Failure(BackupException.NetworkException(e))
        }
    }

    override suspend fun pull(
        since: Long, account: SignedInAccount,
    ): Result<BackupException, List<ContactAddressBackupAPIModel>> {

        return try {

            return if (account.token.isBlank()) {
                Failure(BackupException.TokenNotProvided)
            } else {
                val backupDatastore = AppDataStores.getBackupDatastore2(context)
                val backupEnabled =
                    BackupEnabledFlow(backupDatastore.data, account).first()

                if (backupEnabled) {
                    // since is epoch milliseconds rendered as an ISO-8601 instant string, so 0
                    // becomes "1970-01-01T00:00:00Z". The third argument is passed as null.
                    Success(backupAPIDatasource.contactAddressRestore(
                        "Bearer ${account.token}",
                        Instant.fromEpochMilliseconds(since).toString(),
                        null
                    ))
                } else {
                    Failure(BackupException.BackupDisabled)
                }
            }


        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // As in push, any other thrown failure becomes a NetworkException.
            Failure(BackupException.NetworkException(e))
        }
    }
}
