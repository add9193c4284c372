/*
 * Picks a button's content from ad state, showing a spinner tinted onPrimary while loading and the
 * given label otherwise.
 */
package ads.ui

import adstate.AdState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.prinevik.LoadingIndicator

@Composable
fun WatchAdButtonContent(
    label: String,
    balanceState: State<AdState>
) {
    // Reading State.value here makes this recompose whenever the loading flag flips.
    if (balanceState.value.isLoading) {
        LoadingIndicator(color = MaterialTheme.colors.onPrimary)
    } else {
        Text(label)
    }
}
