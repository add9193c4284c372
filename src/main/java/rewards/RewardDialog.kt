package rewards

import ads.ui.AdDialogComposables
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Dialog
import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdStore
import org.koin.androidx.compose.get
import redux.observeState

/**
 * The rewarded-ad offer: open while the ad store's showDialog is set (the /ad route sets it);
 * its button loads and shows the ad, and dismissing it clears the flag.
 */
@Composable
fun rewardDialog() {
    val adStore: AdStore = get()
    val state by adStore.observeState()
    if (!state.showDialog) return

    Dialog(onDismissRequest = { adStore.dispatch(AdEvents.OnDismissDialog) }) {
        AdDialogComposables.DialogContentLambda()
    }
}
