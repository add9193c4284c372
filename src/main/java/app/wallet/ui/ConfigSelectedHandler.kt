/*
 * Adapts WalletActions into a (WalletConfig) -> Unit handler that passes each chosen config to
 * onActiveConfigChanged.
 */
package app.wallet.ui

import wallet.WalletActions

import app.ephone.wallet.core.domain.models.WalletConfig

class ConfigSelectedHandler(val walletController: WalletActions) : (WalletConfig) -> Unit {
    override fun invoke(p1: WalletConfig) {
        walletController.onActiveConfigChanged(p1)
    }
}
