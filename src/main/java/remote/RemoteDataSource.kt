package remote

import activityevents.EventTrackingActivity
import kotlinx.datetime.Instant
import optional.Optional
import result.Result

/**
 * The in-app review store's data: session count, the last review request and the first session, kept
 * in the review datastore, and the Play Store review dialog. InAppReviewServiceImpl implements it.
 */
interface RemoteDataSource {
    /** Stores index as the number of sessions since the last review request. */
    suspend fun fetchByIndex(index: Int)

    suspend fun getFirstSessionDateTime(): Optional<Instant>

    /** The number of sessions since the last review request. */
    suspend fun fetchLatest(): Optional<Int>

    /** The time of the last review request. */
    suspend fun fetchDetails(): Optional<Instant>

    /** Records instant as the time a review was last requested. */
    suspend fun fetchSince(instant: Instant)

    /** Records instant as the first session's time. */
    suspend fun fetchUntil(instant: Instant)

    suspend fun showPlayStoreReviewDialog(activity: EventTrackingActivity): Result<Exception, Unit>
}
