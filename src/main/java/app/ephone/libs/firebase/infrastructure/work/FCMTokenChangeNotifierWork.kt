/*
 * Sends a changed push token to the backend as a background job. It reads the new token and the
 * account token from its input data and calls the API datasource resolved through Koin. It reports
 * success, or a failure carrying an "error" message in its output data.
 */
package app.ephone.libs.firebase.infrastructure.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ephone.libs.firebase.infrastructure.datasources.APIDatasource
import app.ephone.libs.firebase.infrastructure.models.UpdateFCMTokenRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.CancellationException

class FCMTokenChangeNotifierWork(
    context: Context,
    private val workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        val apiDatasource = get<APIDatasource>()

        // A missing key fails the job at once, before any network call; the account token is only
        // checked once the token is present.
        val tokenChanged = workerParameters.inputData.getString("token") ?: return Result.failure(
            workDataOf("error" to "Token can't be empty")
        )

        val currentAccountToken = workerParameters.inputData.getString("accountToken") ?: return Result.failure(
            workDataOf("error" to "Account token can't be empty")
        )
        return try {
            apiDatasource.updateFCMToken(UpdateFCMTokenRequest(tokenChanged), authorization = "Bearer $currentAccountToken")
            Result.success()
        } catch (e: Throwable) {
            // Cancellation must reach the coroutine machinery instead of ending as a failed result
            if (e is CancellationException) throw e
            Result.failure(
                workDataOf("error" to e.message)
            )
        }
    }


}
