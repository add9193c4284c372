/*
 * Wraps content in a MaterialTheme whose primary and onPrimary colors come from the wallet
 * config's theme. Each color falls back to the enclosing theme's value when the color is missing
 * or parseHexColor gives null. Every other color is copied unchanged, and typography and shapes
 * come from the app's theme objects.
 */
package app.wallet.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.ephone.wallet.core.domain.models.WalletConfig
import app.theme.ThemeInsets
import app.theme.ThemeTypography

object WalletThemeWrapper {
    @Composable
    fun WalletThemed(config: WalletConfig?, content: @Composable () -> Unit) {
        // Read before the new MaterialTheme is applied, so the fallbacks and copied colors come
        // from the outer theme.
        val defaultColors = MaterialTheme.colors
        val walletPrimary = config?.theme?.primaryColor?.let {
            parseHexColor(it)
        }
        val walletOnPrimary = config?.theme?.onPrimaryColor?.let {
            parseHexColor(it)
        }
        val walletColors = defaultColors.copy(
            primary = walletPrimary ?: defaultColors.primary,
            onPrimary = walletOnPrimary ?: defaultColors.onPrimary
        )
        MaterialTheme(
            colors = walletColors,
            typography = ThemeTypography.fontFamily,
            shapes = ThemeInsets.insets,
            content = content
        )
    }
}
