/*
 * Acts as store middleware that decides when to ask for a Play Store in-app review. Only
 * IncrementSessionCount is handled, and every other event passes through with no effect. Two
 * remote-config values gate the request: a minimum time since the first session and a
 * session-count threshold. When both gates pass, a PlayStoreInAppReviewRequested event carrying
 * the activity is handed to the supplied callback.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ephone.libs.inappreview.state.InAppReviewEvent
import kotlinx.datetime.Clock
import optional.Empty
import optional.Loaded
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import zalraria.InAppReviewState
import redux.Middleware

class InAppReviewEventHandler(private val activity: MainActivity) : Middleware<InAppReviewState, InAppReviewEvent> {
    override suspend fun onEvent(
        function: (InAppReviewEvent) -> Unit,
        action: InAppReviewEvent,
        state: InAppReviewState,
        nextState: InAppReviewState
    ) {
        when (action) {
            is InAppReviewEvent.IncrementSessionCount -> {

                // A missing session count is treated as 1.
                val sessionCount = nextState.numberOfSessionsSinceLastReview.get() ?: 1
                // Remote-config getLong yields 0 for an unset key, and zero disables the matching
                // gate below.
                val threshold = FirebaseRemoteConfig.getInstance().getLong("review_request_session_threshold")
                val minMsAfterInstall = FirebaseRemoteConfig.getInstance().getLong("review_request_min_after_install")

                if (minMsAfterInstall > 0) {
                    // With no first-session time recorded (Empty), the time gate is skipped.
                    when (val firstInstall = nextState.firstSessionDateTime) {
                        is Empty -> {}
                        is Loaded -> {
                            val currentDateTime = Clock.System.now()
                            val msFromInstall = firstInstall.value
                            val msElapsed = (currentDateTime - msFromInstall).inWholeMilliseconds
                            // Example: a minimum of 86400000 with 3600000 ms elapsed returns
                            // early, so no review is requested.
                            if (msElapsed < minMsAfterInstall) return
                            // Result of the branch is not used
                            Loaded(Unit)
                        }
                    }
                }

                if (sessionCount > 0 && threshold > 0) {
                    // The request fires on every multiple of the threshold. With a threshold of 5,
                    // sessions 5 and 10 fire, and session 7 does not.
                    if (sessionCount.toLong() % threshold == 0L) {
                        function.invoke(
                            InAppReviewEvent.PlayStoreInAppReviewRequested(activity)
                        )
                    }
                }

            }
            else -> {}
        }
    }
}
