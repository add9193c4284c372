/*
 * A no-argument function object that calls onConfirm with the stored config.
 */
package app.wallet.ui

import app.ephone.wallet.core.domain.models.WalletConfig

class WalletConfigAction(
    val onConfirm:(WalletConfig)->Unit,
    val config: WalletConfig
):()->Unit{

    override fun invoke() {
        onConfirm.invoke(config)
    }
}
