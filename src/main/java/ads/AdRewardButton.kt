package ads

import androidx.compose.runtime.Composable
import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdStore
import org.koin.androidx.compose.get

/**
 * A button that offers the rewarded ad: the content gets a click that opens the rewarded-ad
 * dialog (drawn by rewardDialog while the ad store's showDialog is set).
 */
@Composable
fun adRewardButton(content: @Composable (onClick: () -> Unit) -> Unit) {
    val adStore: AdStore = get()
    content { adStore.dispatch(AdEvents.OnShowDialog) }
}
