/*
 * Shows a centered notice inside whatever bounds the caller's modifier gives: a 320dp animation
 * loaded from a raw resource, then the localized disabled-SIM message. Spacers separate the parts
 * vertically. The composable takes no state or callbacks, so it renders the same content every
 * time.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.R
import app.prinevik.RemoteAnimation
import localization.localizeComposable

object SimDisabledScreen {
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        // The caller's modifier sizes the Box, and Center alignment keeps the column in the middle
        // of that area whatever size it is.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The fixed 320dp size keeps the animation the same size on every screen, whatever
                // the dimensions of the resource.
                RemoteAnimation(
                    resId = R.raw.sim_disabled,
                    modifier = Modifier.size(320.dp)
                )
                Spacer(Modifier.height(16.dp))
                // The text's 16dp padding adds to the spacer above it, so the gap between the
                // animation and the text is 32dp. The bottom gap is also 32dp, from the padding
                // plus the last spacer.
                Text(
                    text = localizeComposable("app.banking.disabled_sim"),
                    modifier = Modifier.padding(16.dp),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
