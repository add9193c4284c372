/*
 * Lists every event the in-app review reducer and middleware switch on; because the interface is
 * sealed, their when branches stay exhaustive.
 */
package app.ephone.libs.inappreview.state

import optional.Optional
import kotlinx.datetime.Instant
import redux.Event
import activityevents.EventTrackingActivity

sealed interface InAppReviewEvent: Event {
    object Initialize: InAppReviewEvent
    /**
     * The reducer copies these Optionals into state as they are, empty or not.
     */
    data class Initialized(
        val sessions: Optional<Int>,
        val lastTime: Optional<Instant>,
        val firstSessionTime: Optional<Instant>
    ): InAppReviewEvent
    data class PlayStoreInAppReviewRequested(val activity: EventTrackingActivity): InAppReviewEvent
    data class PlayStoreInAppReviewComplete(val completedOn: Instant): InAppReviewEvent

    data class FirstSessionTimeChanged(val firstSessionTime: Instant): InAppReviewEvent
    object IncrementSessionCount: InAppReviewEvent
}
