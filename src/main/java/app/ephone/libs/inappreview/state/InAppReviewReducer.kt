/*
 * Computes the next in-app review state for each event without side effects. The when is an
 * expression over a sealed type, so a new event fails to compile until it gets a branch here.
 */
package app.ephone.libs.inappreview.state

import optional.toOptional
import redux.Reducer
import zalraria.InAppReviewState

object InAppReviewReducer: Reducer<InAppReviewState, InAppReviewEvent> {
    override fun reduce(state: InAppReviewState, event: InAppReviewEvent): InAppReviewState {
        return when(event) {
            // Initialize only clears the flag; the loaded values arrive later through Initialized,
            // whose Optionals are stored as they are, empty or not.
            InAppReviewEvent.Initialize -> state.copy(
                initialized = false
            )
            is InAppReviewEvent.Initialized -> state.copy(
                initialized = true,
            firstSessionDateTime = event.firstSessionTime,
                numberOfSessionsSinceLastReview = event.sessions,
                lastReviewRequestDate = event.lastTime)
            is InAppReviewEvent.PlayStoreInAppReviewRequested -> state.copy(
                requesting = true
            )
            is InAppReviewEvent.PlayStoreInAppReviewComplete -> state.copy(
                requesting = false,
                numberOfSessionsSinceLastReview = 0.toOptional(),
                lastReviewRequestDate = event.completedOn.toOptional()
            )
            // An empty count starts at 1, otherwise it grows by one, so 4 becomes 5;
            // PlayStoreInAppReviewComplete resets it to 0.
            InAppReviewEvent.IncrementSessionCount -> {
                val sessions = state.numberOfSessionsSinceLastReview.getOrNull()
                if(sessions != null) {
                    state.copy(
                        numberOfSessionsSinceLastReview = (sessions + 1).toOptional(),
                    )
                } else {
                    state.copy(
                        numberOfSessionsSinceLastReview = 1.toOptional(),
                    )
                }
            }
            is InAppReviewEvent.FirstSessionTimeChanged -> state.copy(
                firstSessionDateTime = event.firstSessionTime.toOptional()
            )
        }
    }
}
