/*
 * Pairs a wallet config with whether an account exists; always defaults to false.
 */
package torsato

import app.ephone.wallet.core.domain.models.WalletConfig

data class WalletSelectionResult(
    val config: WalletConfig,
    val hasAccount: Boolean,
    val always: Boolean = false,
)
