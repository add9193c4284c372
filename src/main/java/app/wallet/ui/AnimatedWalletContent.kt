/*
 * Draws the send-money floating action button, tinted with the selected wallet's theme colors.
 * Each color falls back to the Material theme's primary pair when there is no selected wallet, its
 * theme or that color is missing, or parseHexColor gives null. A click goes to SendMoneyClick,
 * which reads the same state.
 */
package app.wallet.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

class AnimatedWalletContent(val state: WalletScreenState) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val selectedConfig = state.selectedWallet
        // Background and content colors fall back separately, so a theme that sets only one of
        // them still mixes with the default for the other.
        val backgroundColor = selectedConfig?.theme?.primaryColor?.let {
            parseHexColor(it)
        }
        val contentColor = selectedConfig?.theme?.onPrimaryColor?.let {
            parseHexColor(it)
        }
        FloatingActionButton(
            onClick = SendMoneyClick(state),
            shape = CircleShape,
            backgroundColor = backgroundColor ?: MaterialTheme.colors.primary,
            contentColor = contentColor ?: MaterialTheme.colors.onPrimary,
            content = WalletLambdas.sendToOthersLambda
        )
    }
}
