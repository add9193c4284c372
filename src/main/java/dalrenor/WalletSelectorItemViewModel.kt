/*
 * Pairs a wallet configuration with its matching account, or null when none matches.
 */
package dalrenor

import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig

data class WalletSelectorItemViewModel(
    val wallet: WalletConfig,
    val account: WalletAccount?,
)
