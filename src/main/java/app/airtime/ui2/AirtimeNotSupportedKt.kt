/*
 * Shows a centered notice that airtime is not available: an animation loaded from the raw resource
 * nothing_found, a 16dp gap, then the localized text under the key
 * app.wallet.airtime.not_supported.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import localization.localizeComposable
import app.prinevik.RemoteAnimation
import com.jalvelio.ephone.R

@Composable
fun AirtimeNotSupported(modifier: Modifier = Modifier) {


    // Centering only shows when the caller's modifier gives the column more room than its content.
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment =  Alignment.CenterHorizontally) {
        RemoteAnimation(R.raw.nothing_found, Modifier.size(320.dp))

        Spacer(Modifier.height(16.dp))

        // The text is capped at 80% of the width, so long messages wrap with side margins.
        Text(localizeComposable("app.wallet.airtime.not_supported"), modifier = Modifier.fillMaxWidth(0.8f), textAlign = TextAlign.Center)
    }
}
