/*
 * Abstracts rewarded ads: loading one for a user yields an error-or-ad result, and showing one
 * yields a stream of show events.
 */
package services

import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdState
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import result.Result
import kotlinx.coroutines.flow.Flow

interface AdConfigStore {

    suspend fun loadRewardedAd(userId: String): Result<LoadAdError, RewardedAd>

    suspend fun showAd(adState: AdState): Flow<AdEvents.ShowAdEvents>
}
