/*
 * Compose content for the wallet selector window: localized content padded on start and top only,
 * whose every size change invalidates the activity's decor view.
 */
package app.ephone.wallet.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import localization.LocalizationProvider
import composables.UssdComposables

@Composable
fun WalletSelectorContent(activity: DalreNorActivity) {
    // End and bottom padding stay zero.
    LocalizationProvider(
        modifier = Modifier
            .padding(
                PaddingValues(start = 16.dp, top = 16.dp)
            )
            .onSizeChanged(DecorViewInvalidator(activity)),
        content = UssdComposables.content
    )
}
