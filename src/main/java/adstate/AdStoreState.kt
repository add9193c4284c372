package adstate

import app.ephone.ads.state.AdState
import optional.Empty
import optional.Loaded
import optional.Optional
import redux.State

/**
 * The rewarded-ad store's state: whether the ads SDK is ready, whether a load is running, the
 * loaded ad if any, and whether the ad dialog is open.
 */
data class AdStoreState(
    val isInitialized: Boolean,
    val isLoading: Boolean = false,
    val ad: Optional<AdState> = Empty,
    val showDialog: Boolean = false,
) : State {
    /**
     * The loaded ad; throws when there is none, so call it only while an ad is Loaded.
     */
    fun loadedAd(): AdState = (ad as Loaded).value
}
