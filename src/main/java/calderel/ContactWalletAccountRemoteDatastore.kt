/*
 * Uploads and restores the wallet accounts linked to contacts through the remote backup API for a
 * signed-in account. Both directions first require a non-blank token. They then read the current
 * value of BackupEnabledFlow2, which is the "<accountId>_CONTACTS" flag from the backup datastore,
 * and stop with BackupDisabled when it is false. After that check they call the API with a bearer
 * header. Cancellation propagates, and every other thrown error is wrapped as NetworkException.
 */
package calderel

import android.content.Context
import account.SignedInAccount
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactWalletAccountBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactWalletAccountBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import result.Result
import remote2.BackupTransfer

class ContactWalletAccountRemoteDatastore (
    private val context: Context,
    private val backupApiDatastore: BackupAPIDatastore
): BackupTransfer<ContactWalletAccountBackupAPIModel> {
    override suspend fun push(
        data: List<ContactWalletAccountBackupAPIModel>,
        account: SignedInAccount
    ): Result<BackupException, List<String>> {
        try {
            // Checked before the datastore read, so a missing token never touches storage or the
            // network.
            if (account.token.isNullOrBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }
            // This gate uses the same per-account contacts flag as contact backup, so one setting
            // controls both.
            val isEnabled = BackupEnabledFlow2(
                AppDataStores.getBackupDatastore(context).data,
                account
            ).first()
            if (!isEnabled) return Result.Failure(BackupException.BackupDisabled)
            backupApiDatastore.contactWalletAccountSync(
                ContactWalletAccountBackupRequest(data),
                "Bearer ${account.token}"
            )
            // The result list is always empty on success; the sync response is not read.
            return Result.Success(emptyList())

        } catch (error: CancellationException) {
            // Must come before the Throwable catch, or cancellation would be swallowed into a
            // failure result.
            throw error
        } catch (error: Throwable) {
            return Result.Failure(BackupException.NetworkException(error))
        }
    }

    override suspend fun pull(
        timestamp: Long,
        account: SignedInAccount
    ): Result<BackupException, List<ContactWalletAccountBackupAPIModel>> {
        try {
            if (account.token.isNullOrBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }
            val isEnabled = BackupEnabledFlow2(
                AppDataStores.getBackupDatastore(context).data,
                account
            ).first()
            if (!isEnabled) return Result.Failure(BackupException.BackupDisabled)

            val result =
                backupApiDatastore.contactWalletAccountRestore(
                    "Bearer ${account.token}",
                    Instant.fromEpochMilliseconds(timestamp).toString(),
                    null
                )
            // The restored list is returned as the API gave it, with no filtering or mapping.
            return Result.Success(result)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            return Result.Failure(BackupException.NetworkException(error))
        }
    }
}
