/*
 * Turns each ad event into a new AdStoreState made by copying the old one. It tracks the loading
 * flag, dialog visibility and the progress of showing a single ad. A successful load replaces any
 * earlier ad with a fresh AdState in Idle. The show-time callbacks then change that ad one field
 * at a time. Events that need no change, such as ShowAdRequested, return the input state as it is.
 */
package app.ephone.ads.state

import adstate.AdStoreState
import optional.Empty
import optional.Loaded
import redux.Reducer

internal object AdReducer : Reducer<AdStoreState, AdEvents> {
    override fun reduce(
        state: AdStoreState,
        event: AdEvents,
    ): AdStoreState {
        // newState starts as the input and each branch swaps in a copy, so an event changes only
        // the fields it names.
        var newState = state
        when (event) {
            is AdEvents.Initialized -> {
                newState = newState.copy(
                    isInitialized = true,
                )
            }

            is AdEvents.LoadAdRequested -> {
                // isLoading is set on a request and cleared by either load outcome. A failure
                // leaves any previous ad untouched.
                newState = newState.copy(
                    isLoading = true,
                )
            }

            is AdEvents.LoadAdFailed -> {
                newState = newState.copy(
                    isLoading = false,
                )
            }

            is AdEvents.LoadAdSucceeded -> {
                // Every show flag is reset here, so the new ad counts as unshown and AdEffects
                // will accept a show request for it.
                newState = newState.copy(
                    isLoading = false,
                    ad = Loaded(
                        AdState(
                            unit = event.rewardedAd,
                            shownState = AdShowState.Idle,
                            isImpressionRecorded = false,
                            isClicked = false,
                            rewardItem = Empty,
                        )
                    ),
                )
            }

            is AdEvents.NoAdToShow -> {
                // With the ad cleared, later show requests also find Empty until a new load
                // succeeds.
                newState = newState.copy(
                    ad = Empty,
                )
            }

            is AdEvents.ShowAdRequested -> {}

            is AdEvents.ShowAdEvents.OnAdClicked -> {
                // Each show-time branch reads the current ad through loadedAd() and writes back a
                // changed copy, keeping the other AdState fields.
                val currentAdState = newState.loadedAd()
                newState = newState.copy(
                    ad = Loaded(
                        currentAdState.copy(isClicked = true),
                    ),
                )
            }

            is AdEvents.ShowAdEvents.OnAdShowedFullScreenContent -> {
                // Once the state is Shown, AdEffects will not show this ad again, because it only
                // shows an ad that is still Idle.
                val currentAdState = newState.loadedAd()
                newState = newState.copy(
                    ad = Loaded(
                        currentAdState.copy(
                            shownState = AdShowState.Shown,
                        ),
                    ),
                )
            }

            is AdEvents.ShowAdEvents.OnAdFailedToShowFullScreenContent -> {
                // Failed is also not Idle, so a failed ad cannot be retried without a new load.
                val currentAdState = newState.loadedAd()
                newState = newState.copy(
                    ad = Loaded(
                        currentAdState.copy(
                            shownState = AdShowState.Failed(event.error),
                        ),
                    ),
                )
            }

            is AdEvents.ShowAdEvents.OnAdImpression -> {
                val currentAdState = newState.loadedAd()
                newState = newState.copy(
                    ad = Loaded(
                        currentAdState.copy(
                            isImpressionRecorded = true,
                        ),
                    ),
                )
            }

            is AdEvents.ShowAdEvents.OnUserEarnedReward -> {
                // The reward is kept only while the ad is up; Dismissed clears it again.
                val currentAdState = newState.loadedAd()
                newState = newState.copy(
                    ad = Loaded(
                        currentAdState.copy(
                            rewardItem = Loaded(event.rewardItem),
                        ),
                    ),
                )
            }

            AdEvents.ShowAdEvents.Dismissed -> {
                val currentAdState = newState.loadedAd()
                // Only the reward is cleared and shownState is kept, so a dismissed ad still
                // cannot be shown again.
                newState = newState.copy(
                    ad = Loaded(
                        currentAdState.copy(
                            rewardItem = Empty,
                        ),
                    ),
                )
            }

            AdEvents.OnDismissDialog -> {
                // Dialog visibility does not depend on the ad and is changed only by these two
                // events.
                newState = newState.copy(showDialog = false)
            }

            AdEvents.OnShowDialog -> {
                newState = newState.copy(showDialog = true)
            }
        }
        return newState
    }
}
