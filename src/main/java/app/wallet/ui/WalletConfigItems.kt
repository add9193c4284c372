/*
 * Renders one WalletConfig per lazy-list index as a full-width walletAccountCard. Each card's
 * click handler is built by WalletConfigAction from onConfigClick and that card's own config.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ephone.wallet.core.domain.models.WalletConfig

private class WalletConfigItems(
    private val configs: List<WalletConfig>,
    private val onConfigClick: (WalletConfig) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // configs[index] throws for an index outside the list, so the item count given to the lazy
        // list must equal configs.size.
        val config = configs[index]
        walletAccountCard(
            modifier = Modifier.fillMaxWidth(),
            walletConfig = config,
            null,
            onClick = WalletConfigAction(onConfigClick, config),
        )
    }
}
