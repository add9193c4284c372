package app.ephone.ads.state

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import redux.Event

sealed interface AdEvents : Event {
    /**
     * System initialize event.
     */
    object Initialized : AdEvents

    object ShowAdRequested : AdEvents

    /**
     * No ad to show
     */
    object NoAdToShow : AdEvents

    object OnShowDialog : AdEvents

    object OnDismissDialog : AdEvents

    /**
     * These are the callbacks from showing a full-screen ad, grouped so they can be matched as one
     * type.
     */
    sealed interface ShowAdEvents : AdEvents {
        object OnAdImpression : ShowAdEvents
        object OnAdClicked : ShowAdEvents
        object OnAdShowedFullScreenContent : ShowAdEvents
        object Dismissed : ShowAdEvents
        /**
         * These are plain classes, so equality is by identity: two events carrying the same item
         * are not equal.
         */
        class OnUserEarnedReward(val rewardItem: RewardItem) : ShowAdEvents
        class OnAdFailedToShowFullScreenContent(val error: AdError) : ShowAdEvents
    }

    /**
     * Raised when a LoadingAd is Requested.
     */
    data class LoadAdRequested(val accountId: String) : AdEvents

    /**
     * Raised when a LoadingAd is Succeeded.
     */
    data class LoadAdSucceeded(val rewardedAd: RewardedAd): AdEvents

    /**
     * Raised when a LoadAd is Failed.
     */
    data class LoadAdFailed(private val failure: LoadAdError): AdEvents
}
