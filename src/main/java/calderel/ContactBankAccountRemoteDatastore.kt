/*
 * Sends and fetches contact bank-account backup records through BackupAPIDatastore for a signed-in
 * account. Both push and pull follow the same order: they reject a blank token, read the first
 * value of BankAccountBackupEnabledFlow over the backup preference store, and only then call the
 * API with a bearer header. Failures come back as Result.Failure values rather than being thrown,
 * except coroutine cancellation.
 */
package calderel

import android.content.Context
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBankAccountBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBankAccountBackupRequest
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Instant
import result.Result
import account.SignedInAccount
import remote2.BackupTransfer

class ContactBankAccountRemoteDatastore(
    val context: Context, val backupAPIDatasource: BackupAPIDatastore
) : BackupTransfer<ContactBankAccountBackupAPIModel> {

    override suspend fun push(
        items: List<ContactBankAccountBackupAPIModel>, session: SignedInAccount
    ): Result<BackupException, List<String>> {
        return try {
            // A blank token fails before the preference store or the network is touched.
            if (session.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            // first() takes one snapshot and stops collecting, so the gate reflects the setting at
            // call time only.
            val isEnabled = BankAccountBackupEnabledFlow(
                AppDataStores.getBackupDatastore2(context).data, session
            ).first()
            if (!isEnabled) {
                return Result.Failure(BackupException.BackupDisabled)
            }


            val payload = ContactBankAccountBackupRequest(items)


            backupAPIDatasource.contactBankAccountSync(payload, "Bearer ${session.token}")


            Result.Success(emptyList())
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            // Any other error, including one raised while reading the preference, is wrapped as
            // NetworkException.
            Result.Failure(BackupException.NetworkException(throwable))
        }
    }


    override suspend fun pull(
        cursor: Long, session: SignedInAccount
    ): Result<BackupException, List<ContactBankAccountBackupAPIModel>> {
        return try {
            if (session.token.isBlank()) {
                return Result.Failure(BackupException.TokenNotProvided)
            }

            val isEnabled = BankAccountBackupEnabledFlow(
                AppDataStores.getBackupDatastore2(context).data, session
            ).first()
            if (!isEnabled) {
                return Result.Failure(BackupException.BackupDisabled)
            }

            // The cursor is epoch milliseconds rendered as ISO-8601 UTC, so 1500 becomes
            // 1970-01-01T00:00:01.500Z.
            val timestamp = Instant.fromEpochMilliseconds(cursor).toString()

            val data = backupAPIDatasource.contactBankAccountRestore(
                "Bearer ${session.token}", timestamp, null
            )

            Result.Success(data)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Result.Failure(BackupException.NetworkException(throwable))
        }
    }

}
