/*
 * Loads and shows rewarded ads through the Google Mobile Ads SDK against whichever activity the
 * activity manager reports. Loading turns the SDK's load callback into a suspend call that returns
 * a failure or an ad with server-side verification options attached. Showing installs a content
 * callback and a reward listener that forward every SDK event into one replaying shared flow,
 * which the caller collects. Both paths report a missing activity as an error with code 600
 * instead of throwing.
 */
package services

import android.util.Log
import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdState
import app.ephone.libs.activity_manager.ActivityManagerStore
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import result.Result
import app.config.defaults.FirebaseService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdServiceImpl(
    private val activityManagerStore: ActivityManagerStore,
) : AdConfigStore {

    /**
     * Resolved again on each use. It takes the first active record's
     * activity, then falls back to the first live activity, and is null when neither exists.
     */
    private val currentActivity get() = run {
        val currentRecord = activityManagerStore.getFirstActiveRecord()
        val activity = currentRecord?.activity
        activity ?: activityManagerStore.getFirstLiveActivity()?.activity
    }

    override suspend fun loadRewardedAd(userId: String): Result<LoadAdError, RewardedAd> {

        // The activity lookup and the SDK load call both run on the main thread, as the Mobile Ads
        // SDK expects.
        return withContext(Dispatchers.Main) {

            // The continuation may be resumed only once, either by the no-activity branch below or
            // by the load callback. Outcomes arrive as Result values, so load failures never
            // surface as exceptions.
            val result = kotlin.coroutines.suspendCoroutine<Result<LoadAdError, RewardedAd>> { continuation ->

                val adRequest = AdRequest.Builder().build()

                val activityContext = currentActivity

                // Without an activity the SDK is never called. A LoadAdError with code 600 and an
                // empty domain is returned, and the early return keeps a load from starting after
                // the resume.
                if (activityContext == null) {
                    val error = LoadAdError(
                        600,
                        "No active activity found",
                        "",
                        null,
                        null,
                    )
                    continuation.resumeWith(kotlin.Result.success(Result.Failure(error)))
                    return@suspendCoroutine
                }

                // The callback object holds the continuation and resumes it from whichever load
                // callback fires.
                RewardedAd.load(
                    activityContext,
                    "ca-app-pub-0000000000000000/0000000000",
                    adRequest,
                    RewardedLoadCallback(continuation)
                )
            }

            when (result) {
                is Result.Failure -> result
                is Result.Success -> {
                    // Failures pass through unchanged; only a loaded ad gets verification options.
                    // A blank remote value for ad_user_segment falls back to "Default", so "   "
                    // becomes "Default" while "gold" is kept as is.
                    val rewardedAd = result.value

                    // SSV
                    rewardedAd.setServerSideVerificationOptions(
                        ServerSideVerificationOptions.Builder()
                            .setUserId(userId)
                            .setCustomData(
                                FirebaseService.getRemoteConfigString("ad_user_segment")
                                    .takeIf { it.isNotBlank() } ?: "Default"
                            )
                            .build()
                    )
                    Result.Success(rewardedAd)
                }
            }
        }
    }

    /**
     * The returned flow replays every event, so one emitted before anyone collects still reaches
     * the collector, including the no-activity error below.
     */
    override suspend fun showAd(adState: AdState): Flow<AdEvents.ShowAdEvents> {

        // A new scope is created on each call and is used only to emit events from the SDK
        // callbacks without blocking them.
        val scope = CoroutineScope(Dispatchers.Default)

        // With unlimited replay, emit never suspends. The flow never completes, so collectors must
        // stop by themselves, for example after Dismissed.
        val events = MutableSharedFlow<AdEvents.ShowAdEvents>(replay = Channel.UNLIMITED)

        // The callback is set before show so no full-screen event is missed, and it replaces any
        // callback already on this unit.
        adState.unit.fullScreenContentCallback = ShowAdCallback(scope, events)

        withContext(Dispatchers.Main) {

            val activityContext = currentActivity

            // The no-activity error goes into the same event type as SDK show failures, so
            // collectors handle both in one place.
            if (activityContext == null) {
                val error = AdError(
                    600,
                    "No active activity found",
                    "",
                )
                events.emit(AdEvents.ShowAdEvents.OnAdFailedToShowFullScreenContent(error))

            } else {
                // Reward events come from this listener, and all other show events come from the
                // content callback set above.
                adState.unit.show(activityContext, ReportUserEarnedReward(scope, events))
            }
        }
        return events
    }

    /**
     * Each callback resumes the suspended load with a success-wrapped Result, so the caller gets
     * Failure or Success, not an exception.
     */
    private class RewardedLoadCallback(private val continuation: kotlin.coroutines.Continuation<Result<LoadAdError, RewardedAd>>) :
        RewardedAdLoadCallback() {

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d("AdService", "onAdFailedToLoad: " + adError.message)
            continuation.resumeWith(kotlin.Result.success((Result.Failure(adError))))
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            continuation.resumeWith(kotlin.Result.success(Result.Success(rewardedAd)))
        }
    }

    /**
     * Each SDK callback maps to one event, and each emit is launched on the shared scope so the
     * callback returns at once.
     */
    private class ShowAdCallback(
        private val scope: CoroutineScope,
        private val events: MutableSharedFlow<AdEvents.ShowAdEvents>,
    ) : FullScreenContentCallback() {
        /** Called when the ad failed to show full screen content.  */
        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            Log.e("AdService", "Ad failed to show fullscreen content.")
            scope.launch {
                events.emit(AdEvents.ShowAdEvents.OnAdFailedToShowFullScreenContent(error))
            }
        }

        /** Called when ad showed the full screen content.  */
        override fun onAdShowedFullScreenContent() {
            Log.d("AdService", "Ad showed fullscreen content.")
            scope.launch {
                events.emit(AdEvents.ShowAdEvents.OnAdShowedFullScreenContent)
            }
        }

        /** Called when ad dismissed full screen content.  */
        override fun onAdDismissedFullScreenContent() {
            Log.d("AdService", "Ad dismissed fullscreen content.")
            scope.launch {
                events.emit(AdEvents.ShowAdEvents.Dismissed)
            }
        }

        /** Called when a click is recorded for an ad.  */
        override fun onAdClicked() {
            scope.launch {
                events.emit(AdEvents.ShowAdEvents.OnAdClicked)
            }
        }

        /** Called when an impression is recorded for an ad.  */
        override fun onAdImpression() {
            Log.d("AdService", "Ad recorded an impression.")
            scope.launch {
                events.emit(AdEvents.ShowAdEvents.OnAdImpression)
            }
        }
    }

    private class ReportUserEarnedReward(
        private val scope: CoroutineScope,
        private val events: MutableSharedFlow<AdEvents.ShowAdEvents>,
    ) : OnUserEarnedRewardListener {
        /**
         * The SDK's RewardItem is passed on unchanged, so collectors can read its amount and type.
         */
        override fun onUserEarnedReward(earnedReward: RewardItem) {
            scope.launch {
                events.emit(AdEvents.ShowAdEvents.OnUserEarnedReward(earnedReward))
            }
        }
    }
}
