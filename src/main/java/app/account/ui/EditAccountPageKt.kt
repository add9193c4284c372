package app.account.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.ui.LocalizationKt
import app.ui.compose.MaterialTextKt

/**
 * Composable content for the Back button: a back icon with a localized description.
 */
val backButtonContent: @Composable () -> Unit = {
    MaterialTextKt.Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        LocalizationKt.localizeComposable("app.back", null)
    )
}
