/*
 * Runs a periodic background job that collects a backup for every account and every SourceType
 * value, using stores resolved from Koin. doWork walks the accounts in order and, for each one,
 * every source type, calling collectBackup for each pair. A network failure stops the loop at once
 * and asks WorkManager to retry. Any other failure is ignored and the loop goes on.
 * buildPeriodicRequest builds the hourly request, which needs a connected network and is tagged
 * "backup".
 */
package app.ephone.features.services.backup.infrastructure.workers

import app.account.state.AccountState
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.features.services.backup.domain.models.BackupException
import org.koin.core.component.KoinComponent
import app.permissions.SourceType
import java.util.concurrent.TimeUnit
import remote2.BackupStore

class BackupWork(applicationContext: Context, params: WorkerParameters) :
    CoroutineWorker(applicationContext, params), KoinComponent {

    override suspend fun doWork(): ListenableWorker.Result {
        val backupStore = getKoin().get<BackupStore>()
        val accountStore = getKoin().get<AccountStore>()
        val accountState = accountStore.currentState as AccountState

        // With two accounts, each SourceType value gives one collectBackup call per account, run
        // in sequence. An empty account list goes straight to success.
        accountState.accounts.forEach { account ->
            SourceType.values().forEach { sourceType ->
                when (val backupResult = backupStore.collectBackup(account, sourceType)) {
                    is result.Result.Success<*> -> {
                        // Successful backup operation, do nothing
                    }

                    is result.Result.Failure -> {
                        // Network failures are retried by the work manager
                        if (backupResult.error is BackupException.NetworkException) {
                            // Returning here skips the remaining pairs. The retried run starts
                            // again from the first account, so pairs that already succeeded are
                            // collected again.
                            return ListenableWorker.Result.retry()
                        }
                    }
                }
            }
        }
        // This line is also reached after non-network failures, so those never cause a retry.
        return ListenableWorker.Result.success()
    }

    companion object {
        /**
         * Building the request schedules nothing; the caller must enqueue it. Each one-hour period
         * runs only while a network connection is present.
         */
        fun buildPeriodicRequest() = PeriodicWorkRequest.Builder(
            BackupWork::class.java, 1, TimeUnit.HOURS
        ).setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
            .addTag("backup")
            .build()
    }
}
