/*
 * Renders the screen shown when no bank is found: an animation from a raw resource above a
 * localized message, both centered in whatever space the caller's modifier gives the outer Box.
 */
package app.banking.home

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.LocalizationManager
import app.prinevik.RemoteAnimation as RawResourceAnimation
import com.jalvelio.ephone.R

/**
 * The caller's modifier goes only to the outer Box, so outside size and padding shape the
 * container and not the inner column.
 */
@Composable
fun EmptyStateComponents(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RawResourceAnimation(
                R.raw.nothing_found,
                Modifier.size(320.dp),
            )
            Spacer(
                modifier = Modifier.height(16.dp),
            )
            // The message is looked up by key while composing, and the 16 dp padding keeps wrapped
            // lines away from the edges.
            Text(
                text = LocalizationManager.localizeComposable("app.banking.no_bank_found"),
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}
