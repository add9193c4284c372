/*
 * Runs the side effects for ad events as store middleware. A load request calls the config store
 * and turns its Result into one success or failure event. A show request starts showing the
 * current ad only if it is still Idle, and passes every event from the show flow back through
 * dispatch. It works from currentState and ignores prevState.
 */
package app.ephone.ads.state

import services.AdConfigStore
import adstate.AdStoreState
import optional.Empty
import optional.Loaded
import result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import redux.Middleware

class AdEffects(
    val adService: AdConfigStore,
) : Middleware<AdStoreState, AdEvents> {

    override suspend fun onEvent(
        dispatch: (AdEvents) -> Unit,
        event: AdEvents,
        prevState: AdStoreState,
        currentState: AdStoreState,
    ) {
        processEvent(dispatch, event, currentState)
    }

    suspend fun processEvent(dispatch: (AdEvents) -> Unit, event: AdEvents, state: AdStoreState) {
        when (event) {
            is AdEvents.LoadAdRequested -> {
                // This suspends the middleware until the load finishes, and exactly one follow-up
                // event comes out of it.
                val result = adService.loadRewardedAd(event.accountId)
                val followUpEvent = when (result) {
                    is Result.Success -> AdEvents.LoadAdSucceeded(result.value)
                    is Result.Failure -> AdEvents.LoadAdFailed(result.error)
                }
                dispatch(followUpEvent)
            }

            is AdEvents.ShowAdRequested -> {
                // Only an ad that has not been shown yet can be shown.
                val adToShow = when (val ad = state.ad) {
                    is Empty -> ad
                    is Loaded -> if (ad.value.shownState == AdShowState.Idle) Loaded(ad.value) else Empty
                }
                // Empty here covers both a missing ad and one already Shown or Failed. For
                // example, an ad in Shown state leads to NoAdToShow, and the reducer then clears
                // the ad.
                when (adToShow) {
                    Empty -> {
                        dispatch(AdEvents.NoAdToShow)
                    }

                    is Loaded -> {
                        // A new scope on the default dispatcher is created for each show and not
                        // kept. The show flow is collected in the background, so processEvent
                        // returns without waiting for it.
                        val scope = CoroutineScope(Dispatchers.Default)
                        adService.showAd(adToShow.value)
                            .onEach { dispatch(it) }
                            .launchIn(scope)
                    }
                }
            }

            else -> {}
        }
    }
}
