/*
 * Passes the chosen WalletSendMoneyConfig on to the controller's onPreferredWalletSelected,
 * unchanged, each time the function is invoked.
 */
package app.wallet.send

import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import wallet.SendMoneyActions

class PreferredWalletHandler(private val controller: SendMoneyActions) : (WalletSendMoneyConfig) -> Unit {
    override fun invoke(p1: WalletSendMoneyConfig) {
        controller.onPreferredWalletSelected(p1)
    }
}
