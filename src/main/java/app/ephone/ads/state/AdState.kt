package app.ephone.ads.state

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import optional.Optional

/**
 * A loaded rewarded ad together with its display state.
 */
data class AdState(
    val unit: RewardedAd,
    val shownState: AdShowState,
    val isClicked: Boolean,
    val isImpressionRecorded: Boolean,
    val rewardItem: Optional<RewardItem>
)
