package app.banking.home

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.ephone.banking.core.domain.models.BankConfig
import app.theme.ThemeTypography
import app.wallet.ui.parseHexColor
import app.theme.ThemeInsets

/**
 * The bank's counterpart of WalletThemed: primary and onPrimary come from the bank's theme, the
 * rest from the ambient Material colors and the app theme.
 */
@Composable
fun BankThemedContent(config: BankConfig?, content: @Composable () -> Unit) {
    val defaultColors = MaterialTheme.colors
    val bankColors = defaultColors.copy(
        primary = config?.theme?.primaryColor?.let { parseHexColor(it) } ?: defaultColors.primary,
        onPrimary = config?.theme?.onPrimaryColor?.let { parseHexColor(it) } ?: defaultColors.onPrimary
    )
    MaterialTheme(
        colors = bankColors,
        typography = ThemeTypography.fontFamily,
        shapes = ThemeInsets.insets,
        content = content
    )
}
