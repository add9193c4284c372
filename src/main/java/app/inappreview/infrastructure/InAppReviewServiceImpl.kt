/*
 * Keeps in-app review bookkeeping in the review preferences store and shows the Play in-app review
 * dialog. Reads and writes go through separate query and action objects, run on the IO dispatcher,
 * except in fetchUntil, which edits the store directly. The first session time comes from the
 * package install time and falls back to a stored timestamp when that lookup fails. Showing the
 * dialog is two chained Play tasks, each turned into a suspension by TaskResumeListener.
 */
package app.inappreview.infrastructure

import android.content.Context
import optional.toOptional
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.settings.storage.AppDataStores
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import optional.Optional
import activityevents.EventTrackingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlin.coroutines.suspendCoroutine
import remote.RemoteDataSource
import result.Result

class InAppReviewServiceImpl(
    val context: Context
) : RemoteDataSource {

    companion object {

        val lastReviewRequestedTimeKey = longPreferencesKey(
            name = "last_review_requested_time"
        )

        val lastReviewRequestedTimeAltKey = longPreferencesKey(
            name = "last_review_requested_time"
        )

        val sessionsSinceLastReviewRequestKey = intPreferencesKey(
            name = "sessions_since_last_review_request"
        )
    }

    /**
     * Writes index as the number of sessions since the last review request; nothing is returned.
     */
    override suspend fun fetchByIndex(index: Int) {

        withContext(Dispatchers.IO) {

            SetSessionsSinceLastReviewAction(
                this@InAppReviewServiceImpl,
                sessions = index
            )()

        }
    }

    override suspend fun getFirstSessionDateTime(): Optional<Instant> = withContext(
        context = Dispatchers.IO
    ) {

        // Any failure of the package lookup, such as a missing package, is caught here rather than
        // thrown.
        val installTime = runCatching {

            (
                Instant.fromEpochMilliseconds(
                    context.packageManager.getPackageInfo(
                        context.packageName, 0
                    ).firstInstallTime
                )
            ).toOptional()
        }

        // A successful lookup is used even when a stored timestamp exists.
        if (installTime.isSuccess) installTime.getOrThrow()

        else {

            // The install time can't be read, so the stored timestamp is used instead
            SessionTimestampFlow(
                source = AppDataStores.getReviewDatastore2(context).data
            ).first()?.let(
                block = Instant.Companion::fromEpochMilliseconds
            ).let {

                // The outer let also runs when nothing is stored, so toOptional then receives null.
                (it).toOptional()
            }
        }
    }

    /**
     * Reads the session count through SessionsSinceLastReviewQuery, as an Optional.
     */
    override suspend fun fetchLatest(): Optional<Int> = withContext(
        context = Dispatchers.IO
    ) {

        SessionsSinceLastReviewQuery(
            this@InAppReviewServiceImpl
        )()
    }

    override suspend fun fetchDetails(): Optional<Instant> = withContext(
        context = Dispatchers.IO
    ) {

        LastReviewRequestedDateTimeQuery(
            this@InAppReviewServiceImpl
        )()
    }

    /**
     * Records instant as the time of the last review request.
     */
    override suspend fun fetchSince(
        instant: Instant
    ) {

        withContext(
            context = Dispatchers.IO
        ) {

            SetLastReviewRequestedDateTimeAction(
                this@InAppReviewServiceImpl,
                timestamp = instant
            )()

        }
    }

    /**
     * Stores instant as the first session time; the edit runs in the caller's context, not
     * switched to the IO dispatcher like the other calls.
     */
    override suspend fun fetchUntil(
        instant: Instant
    ) {

        AppDataStores.getReviewDatastore2(context).edit(
            SetFirstSessionDateTimeAction(
                timestamp = instant
            )::invoke
        )
    }

    override suspend fun showPlayStoreReviewDialog(
        activity: EventTrackingActivity
    ): Result<Exception, Unit> {

        // Falls back to the given context when it has no application context.
        val reviewManager = ReviewManagerFactory.create(
            context.applicationContext ?: context
        )

        val requestResult = reviewManager.requestReviewInfo()

        return when (requestResult) {

            is Result.Failure -> Result.Failure(
                requestResult.error
            )

            is Result.Success -> {

                // launchReviewFlow needs both the activity and the ReviewInfo obtained in the
                // first step.
                val launchTask = reviewManager.launchReviewFlow(
                    activity,
                    requestResult.value
                )

                // Suspends until the launch task completes; a failed task resumes with its
                // exception, which is thrown from this method instead of becoming a
                // Result.Failure.
                suspendCoroutine<Void?> { continuation ->

                    launchTask.addOnCompleteListener(
                        TaskResumeListener(
                            continuation = continuation
                        )
                    )
                }

                // Returned once the launch task succeeds; the task's own result is discarded.
                Result.Success(
                    Unit
                )
            }
        }
    }

    /**
     * Runs requestReviewFlow and waits for its task, converting kotlin.Result into the app's
     * Result type.
     */
    private suspend fun ReviewManager.requestReviewInfo(): Result<Exception, ReviewInfo> {

        val reviewFlow = requestReviewFlow()

        return runCatching {

            suspendCoroutine<ReviewInfo> { continuation ->

                reviewFlow.addOnCompleteListener(
                    TaskResumeListener(
                        continuation = continuation
                    )
                )
            }

        }.map {
            Result.Success(
                it
            ) as Result<Exception, ReviewInfo>
        }
            .getOrElse {
                // Exceptions become a Failure; other Throwables, such as Errors, are rethrown.
                Result.Failure(
                    it as? Exception ?: throw it
                )
            }
    }
}
