package app.inappreview.infrastructure

import android.content.Context
import optional.toOptional
import app.settings.storage.AppDataStores.getReviewDatastore
import app.settings.storage.AppDataStores.getReviewDatastore2
import b5.PreferenceStore
import b5.edit
import activityevents.EventTrackingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlin.coroutines.suspendCoroutine
import remote.RemoteDataSource
import vu.ReviewContext
import vu.ReviewInfo
import vu.ReviewManager

class InAppReviewServiceImpl(
    private val context: Context
) : RemoteDataSource {

    companion object {

        val lastReviewRequestedTimeKey = PreferenceStore.PreferencesKey<Long>(
            name = "last_review_requested_time"
        )

        /**
         * Has the same name as lastReviewRequestedTimeKey. SessionTimestampFlow reads this key
         * from the second store.
         */
        val lastReviewRequestedTimeAltKey = PreferenceStore.PreferencesKey<Long>(
            name = "last_review_requested_time"
        )

        val sessionsSinceLastReviewRequestKey = PreferenceStore.PreferencesKey<Int>(
            name = "sessions_since_last_review_request"
        )
    }

    /**
     * Stores index as the number of sessions since the last review request.
     */
    override suspend fun fetchByIndex(index: Int) {

        withContext(Dispatchers.IO) {

            edit(
                target = context.getReviewDatastore(),
                action = SetSessionsSinceLastReviewAction(
                    amount = index
                )
            )

        }
    }

    override suspend fun getFirstSessionDateTime() = withContext(
        context = Dispatchers.IO
    ) {

        // Any failure to read the package info, such as a missing package, falls through to the
        // stored timestamp.
        val installTime = runCatching {

            (
                Instant.fromEpochMilliseconds(
                    context.packageManager.getPackageInfo(
                        context.packageName, 0
                    ).firstInstallTime
                )
            ).toOptional()
        }

        if (installTime.isSuccess) installTime.getOrThrow()

        else {

            // The install time can't be read, so the stored timestamp is used instead
            SessionTimestampFlow(
                source = context.getReviewDatastore2().data
            ).first()?.let(
                block = Instant.Companion::fromEpochMilliseconds
            ).let {

                // The outer let also runs when nothing is stored, so toOptional then receives null.
                (it).toOptional()
            }
        }
    }

    override suspend fun fetchLatest() = withContext(
        context = Dispatchers.IO
    ) {

        SessionsSinceLastReviewQuery(
            queryContext = context.getReviewDatastore()
        )
    }

    override suspend fun fetchDetails() = withContext(
        context = Dispatchers.IO
    ) {

        LastReviewRequestedDateTimeQuery(
            queryContext = context.getReviewDatastore()
        )
    }

    override suspend fun fetchSince(
        instant: Instant
    ) {

        withContext(
            context = Dispatchers.IO
        ) {

            // Records instant as the time a review was last requested.
            edit(
                target = context.getReviewDatastore(),
                action = SetLastReviewRequestedDateTimeAction(
                    timestamp = instant
                )
            )

        }
    }

    override suspend fun fetchUntil(
        instant: Instant
    ) {

        // Writes to the second store, which getFirstSessionDateTime reads when the install time is
        // unavailable.
        edit(
            target = context.getReviewDatastore2(),
            action = SetFirstSessionDateTimeAction(
                timestamp = instant
            )
        )
    }

    override suspend fun showPlayStoreReviewDialog(
        activity: EventTrackingActivity
    ): nn.Result<Exception, Unit> {

        // Falls back to the given context when it has no application context.
        val reviewManager = ReviewManager(
            ReviewContext(
                context.applicationContext ?: context
            )
        )

        // If the review info can't be obtained, its failure is returned and no flow is launched.
        val requestResult = reviewManager.requestReviewInfo()

        return when (requestResult) {

            is nn.Result.Failure -> nn.Result.Failure(
                exception = requestResult.exception
            )

            is nn.Result.Success -> {

                val launchTask = reviewManager.launchReviewFlow(
                    activity,
                    requestResult.value
                )

                // Suspends until the launch task completes. Its result is discarded, and a failed
                // launch throws from here instead of returning Failure.
                suspendCoroutine { continuation ->

                    launchTask.addOnCompleteListener(
                        TaskResumeListener(
                            continuation = continuation
                        )
                    )
                }

                nn.Result.Success(
                    value = Unit
                )
            }
        }
    }

    private suspend fun ReviewManager.requestReviewInfo(): nn.Result<Exception, ReviewInfo> {

        // This call sits outside runCatching, so anything it throws propagates rather than
        // becoming Failure.
        val reviewFlow = requestReviewFlow()

        return runCatching {

            suspendCoroutine { continuation ->

                reviewFlow.addOnCompleteListener(
                    TaskResumeListener(
                        continuation = continuation
                    )
                )
            }

        }.map {
            nn.Result.Success(
                value = it
            )
        }
            .getOrElse {
                // Only Exceptions become Failure, and other Throwables are rethrown.
                // CancellationException is an Exception, so it also comes back as Failure.
                nn.Result.Failure(
                    exception = it as? Exception ?: throw it
                )
            }
    }
}
