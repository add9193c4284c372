/*
 * Decides, once sendRequest supplies a SIM subscription and configuration, whether a request may
 * start at once or must first show a daily quota warning. It counts today's successful requests
 * from the state captured at construction and reports either DailyQuotaNearWarningShown or Started
 * through the callback.
 */
package app.ephone.features.telecom.renmelix.state

import renmelix.CallMeBackStoreState
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class OnEventSendEffect(
    private val store: CallMeBackStoreEffects,
    private val event: CallMeBackStoreEvents,
    private val state: CallMeBackStoreState,
    private val callback: (CallMeBackStoreEvents) -> Unit,
) {
    /**
     * Remaining requests must be at least this many to skip the warning; for example, a dailyLimit
     * of 5 with 3 successful requests today leaves 2 and triggers it.
     */
    private val dailyQuotaEnoughThreshold = 3

    suspend operator fun invoke() {
        store.sendRequest(callback) { (simSubscriptionInfo, configuration) ->
            val previousRequests = state.previousRequestsToday
            val now = Clock.System.now()
            val nowLocal = now.toLocalDateTime(TimeZone.currentSystemDefault())

            val totalSuccessRequests = previousRequests.filter { it.result.isSuccess() }
            // Accepted requests made within the last 24 hours on the current calendar day
            val thisDayPreviousRequests =
                totalSuccessRequests.filter {
                    val requestTime = it.requestedOn

                    // Comparing dayOfYear alone would also match the same date in an earlier year,
                    // and the 24-hour bound rules that out.
                    val hours = (now - requestTime).inWholeHours

                    val within24Hours = hours <= 24L
                    val timeZone = TimeZone.currentSystemDefault()
                    val requestTimeDay = requestTime.toLocalDateTime(timeZone).dayOfYear

                    val currentDay = nowLocal.dayOfYear

                    within24Hours && requestTimeDay == currentDay
                }

            val previousRequestsCountToday = thisDayPreviousRequests.count()
            // Clamped at zero, so a count above the limit, say 7 against 5, gives 0 rather than a
            // negative value.
            val remaining = (configuration.dailyLimit - previousRequestsCountToday).coerceAtLeast(0)

            val isEnough = remaining >= dailyQuotaEnoughThreshold

            val confirm = !isEnough
            if (confirm) {
                callback(
                    CallMeBackStoreEvents.SendEvents.DailyQuotaNearWarningShown(
                        previousRequestsCountToday,
                        remaining,
                        configuration,
                        simSubscriptionInfo
                    )
                )
            } else {
                // Only the start path reads the number and source from the event, which must be
                // Requested here.
                val requested = event as CallMeBackStoreEvents.SendEvents.Requested
                callback(
                    CallMeBackStoreEvents.SendEvents.Started(
                        configuration,
                        simSubscriptionInfo,
                        requested.forNumber,
                        requested.source
                    )
                )
            }
        }
    }
}
