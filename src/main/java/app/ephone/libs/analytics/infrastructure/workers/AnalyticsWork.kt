/*
 * Runs as a WorkManager coroutine job that asks an EventPublisher taken from Koin to track an
 * event and reports success or failure from its result, so a failed publish ends the work without
 * a retry.
 */
package app.ephone.libs.analytics.infrastructure.workers

import android.content.Context
import analytics.EventPublisher
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import result.Result.Failure
import result.Result.Success
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AnalyticsWork(applicationContext: Context, params: WorkerParameters) :
    CoroutineWorker(applicationContext, params), KoinComponent {

  // Maps the publisher's outcome to the worker result.
  override suspend fun doWork(): Result {

    // Looked up from Koin on each run, since the worker's constructor takes only the context and
    // parameters.
    val eventTracker: EventPublisher = get()

    return when (val result = eventTracker.trackEvent()) {
      is Success -> {
        Result.success()
      }
      is Failure -> {
        Result.failure()
      }
    }
  }

  companion object
}
