/*
 * Shows a centred placeholder for when airtime can't be bought: an animation from a raw resource,
 * a 16 dp gap and a localized message, stacked in one column that the caller sizes and places
 * through modifier.
 */
package app.airtime.ui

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
import com.jalvelio.ephone.R
import app.prinevik.RemoteAnimation
import localization.localizeComposable

@Composable
fun AirtimeNotSupported(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animation has a fixed 320 dp square size, whatever the width of the column.
        RemoteAnimation(
            resId = R.raw.nothing_found,
            modifier = Modifier.size(320.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The text takes 80% of the width and is centred, so long translations wrap inside that
        // band rather than running edge to edge.
        Text(
            text = "app.wallet.airtime.not_supported".localizeComposable(),
            modifier = Modifier.fillMaxWidth(0.8f),
            textAlign = TextAlign.Center
        )
    }
}
