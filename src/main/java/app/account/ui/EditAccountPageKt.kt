package app.account.ui

import androidx.compose.runtime.Composable
import app.icons2.DialerActionRowKt
import app.ui.LocalizationKt
import app.ui.compose.MaterialTextKt

/**
 * Composable content for the Back button: a back icon with a localized description.
 */
val backButtonContent: @Composable () -> Unit = {
    MaterialTextKt.Icon(
        DialerActionRowKt.backArrow(),
        LocalizationKt.localizeComposable("app.back", null)
    )
}
