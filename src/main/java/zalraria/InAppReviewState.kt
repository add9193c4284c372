/*
 * Redux state for the in-app review feature. Each field defaults to false or Empty, so a new
 * instance means nothing is known yet.
 */
package zalraria

import kotlinx.datetime.Instant
import optional.Empty
import optional.Optional
import redux.State

data class InAppReviewState(
    val initialized: Boolean = false,
    val firstSessionDateTime: Optional<Instant> = Empty,
    val numberOfSessionsSinceLastReview: Optional<Int> = Empty,
    val lastReviewRequestDate: Optional<Instant> = Empty,
    val requesting: Boolean = false
) : State
