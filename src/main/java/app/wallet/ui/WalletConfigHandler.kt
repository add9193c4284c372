package app.wallet.ui

import app.ephone.wallet.core.domain.models.WalletConfig
import wallet.WalletActions

/**
 * Passes a wallet configuration on to [WalletActions.onActiveConfigChanged].
 */
class WalletConfigHandler(
    val listener: WalletActions
) : (WalletConfig) -> Unit {
    /**
     * Being a (WalletConfig) -> Unit lets this be passed wherever a config callback is expected.
     */
    override fun invoke(config: WalletConfig) {
        listener.onActiveConfigChanged(config)
    }
}
