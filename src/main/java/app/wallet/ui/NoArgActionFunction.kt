/*
 * Wraps the link-wallet request as a no-argument callback for the UI.
 */
package app.wallet.ui

import wallet.WalletActions

class NoArgActionFunction(
    private val viewModel: WalletActions
) : () -> Unit {
    override fun invoke() {
        viewModel.onLinkWalletRequested()
    }
}
