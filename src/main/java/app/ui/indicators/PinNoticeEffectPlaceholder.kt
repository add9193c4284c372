package app.ui.indicators

import androidx.compose.runtime.Composable
import app.prinevik.LoadingPlaceholder

/** Drawn in place of the bank content while the app loads or the SIM subscription is switched. */
@Composable
fun PinNoticeEffectPlaceholder() {
    LoadingPlaceholder()
}
