/*
 * Runs the side effects of in-app review events after the reducer has applied them, since onEvent
 * hands handleEvent the next state rather than the prior one. Loaded values and new timestamps
 * come back in as further dispatched events, and storage calls go to the remote data source.
 */
package app.ephone.libs.inappreview.state

import result.Result
import kotlinx.datetime.Clock
import redux.Middleware
import remote.RemoteDataSource
import reporting.ErrorReporter
import zalraria.InAppReviewState

class InAppReviewEffects(private val inAppReviewService: RemoteDataSource): Middleware<InAppReviewState, InAppReviewEvent> {

    override suspend fun onEvent(dispatch: (InAppReviewEvent) -> Unit, event: InAppReviewEvent, state: InAppReviewState, nextState: InAppReviewState) {
        handleEvent(dispatch, event, nextState)
        return
    }

    suspend fun handleEvent(dispatch: (InAppReviewEvent) -> Unit, event: InAppReviewEvent, newState: InAppReviewState) {
        when(event) {
            InAppReviewEvent.Initialize -> {
                val latest = inAppReviewService.fetchDetails()
                val allData = inAppReviewService.fetchLatest()
                val startTime = inAppReviewService.getFirstSessionDateTime()

                // The fetchLatest result becomes the sessions field and the fetchDetails result
                // becomes lastTime.
                dispatch(InAppReviewEvent.Initialized(allData, latest, startTime))
            }
            is InAppReviewEvent.PlayStoreInAppReviewRequested -> {
                val res = inAppReviewService.showPlayStoreReviewDialog(event.activity)
                when (res) {
                    is Result.Success -> {
                        dispatch(InAppReviewEvent.PlayStoreInAppReviewComplete(Clock.System.now()))
                    }
                    is Result.Failure -> {
                        // No event follows a failure, so the requesting flag the reducer set stays
                        // true.
                        ErrorReporter.getInstance().recordException(res.error)
                    }
                }
            }
            is InAppReviewEvent.PlayStoreInAppReviewComplete -> {

                // Hand the completion time and a session count of 0 to the service
                inAppReviewService.fetchSince(event.completedOn)

                inAppReviewService.fetchByIndex(0)
            }

            is InAppReviewEvent.FirstSessionTimeChanged -> {
                inAppReviewService.fetchUntil(event.firstSessionTime)
            }

            is InAppReviewEvent.Initialized -> Unit

            InAppReviewEvent.IncrementSessionCount -> {
                // newState already holds the incremented count, so a stored 2 arrives here as 3; 1
                // is only a fallback when the count is empty.
                inAppReviewService.fetchByIndex(
                    newState.numberOfSessionsSinceLastReview.getOrNull() ?: 1
                )

                // Setting the first session time once lets the FirstSessionTimeChanged branch pass
                // it on to fetchUntil.
                if(newState.firstSessionDateTime.isEmpty()) {
                    dispatch(InAppReviewEvent.FirstSessionTimeChanged(Clock.System.now()))
                }
            }
        }
    }
}
