package remote

import zalraria.OnEventContinuation
import activityevents.EventTrackingActivity
import kotlinx.datetime.Instant
import result.Result

/**
 * Fetches report results through onEvent and return Any?; only upload returns a typed Result.
 */
interface RemoteDataSource {
    fun fetchLatest(onEvent: OnEventContinuation): Any?

    fun fetchAll(onEvent: OnEventContinuation): Any?

    fun fetchSince(
        since: Instant,
        onEvent: OnEventContinuation,
    ): Any?

    fun fetchUntil(
        until: Instant,
        onEvent: OnEventContinuation,
    ): Any?

    fun fetchByIndex(
        index: Int,
        onEvent: OnEventContinuation,
    ): Any?

    fun fetchDetails(onEvent: OnEventContinuation): Any?

    suspend fun upload(activity: EventTrackingActivity): Result<Exception, Unit>
}
