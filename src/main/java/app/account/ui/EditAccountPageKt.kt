package app.account.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.ui.LocalizationKt
import androidx.compose.material.Icon

/**
 * Composable content for the Back button: a back icon with a localized description.
 */
val backButtonContent: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        LocalizationKt.localizeComposable("app.back", null)
    )
}
