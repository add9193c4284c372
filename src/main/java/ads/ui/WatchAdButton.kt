package ads.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ephone.ads.state.AdStore
import org.koin.androidx.compose.get
import redux.observeState

/**
 * The rewarded-ad dialog's button: a click loads and shows an ad (WatchAdClickAction), and a
 * spinner stands in for the label while the ad loads.
 */
@Composable
fun WatchAdButton(label: String) {
    val store: AdStore = get()
    val scope = rememberCoroutineScope()
    val state = store.observeState()
    Button(onClick = remember(scope, store) { WatchAdClickAction(scope, store) }, modifier = Modifier.fillMaxWidth()) {
        WatchAdButtonContent(label, state)
    }
}
