/*
 * Opens the register page for the selected wallet and does nothing when no wallet is selected.
 */
package app.wallet.ui

import wallet.WalletActions

class WalletConfigCallback(
    private val state: WalletScreenState,
    private val viewModel: WalletActions
) : () -> Unit {
    override fun invoke() {
        state.selectedWallet?.let(viewModel::onRegisterPageOpened)
    }
}
