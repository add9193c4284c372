package adsui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdStore
import org.koin.androidx.compose.get

/** Leaving the /ad route closes the rewarded-ad dialog when it is still open. */
@Composable
fun dismissDialogIfVisible() {
    val adStore: AdStore = get()
    DisposableEffect(adStore) {
        onDispose {
            if (adStore.currentState.showDialog) adStore.dispatch(AdEvents.OnDismissDialog)
        }
    }
}
