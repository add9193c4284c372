/*
 * Sends and fetches contact-phone backups through BackupAPIDatastore for a signed-in account. push
 * and pull pass through the same gate: they reject a blank token, read the first snapshot of the
 * backup preference store, and stop when the account's contacts flag is off. Only then do they
 * call the API with a Bearer header. Cancellation is rethrown, and every other throwable becomes a
 * NetworkException failure.
 */
package calderel

import account.SignedInAccount
import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactPhoneBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactPhoneBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import remote2.BackupTransfer
import result.Result

class ContactPhoneRemoteDatasource(
    private val context: Context,
    private val backupAPIDatasource: BackupAPIDatastore,
) : BackupTransfer<ContactPhoneBackupAPIModel> {
    override suspend fun push(backups: List<ContactPhoneBackupAPIModel>, user: SignedInAccount): Result<BackupException, List<String>> {
        return try {
            // This check runs before any store read or network call, so a blank token never
            // reaches the API.
            if (user.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            val backupDataStore = AppDataStores.getBackupDatastore2(
                context
            )
            // first() takes only the current stored value and then cancels collection, and a flag
            // absent from the store counts as disabled.
            val isBackupEnabled = ContactPhoneBackupEnabledFlow(backupDataStore.data, user).first()
            if (!isBackupEnabled) {
                return Result.Failure(
                    BackupException.BackupDisabled
                )
            }
            backupAPIDatasource.contactPhoneSync(
                ContactPhoneBackupRequest(backups),
                "Bearer ${user.token}"
            )
            // The result of contactPhoneSync is not inspected, so success always carries an empty
            // list.
            return Result.Success(listOf())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(
                BackupException.NetworkException(e)
            )
        }

    }

    override suspend fun pull(lastBackupAt: Long, user: SignedInAccount): Result<BackupException, List<ContactPhoneBackupAPIModel>> {
        return try {
            if (user.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }
            val backupDataStore = AppDataStores.getBackupDatastore2(
                context
            )
            val isBackupEnabled = ContactPhoneBackupEnabledFlow(backupDataStore.data, user).first()
            if (!isBackupEnabled) {
                return Result.Failure(
                    BackupException.BackupDisabled
                )
            }
            val backupApi =
                backupAPIDatasource.contactPhoneRestore(
                    "Bearer ${user.token}",
                    Instant.fromEpochMilliseconds(lastBackupAt).toString(),
                    null
                )
            Result.Success(backupApi)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(
                BackupException.NetworkException(e)
            )
        }

    }


}
