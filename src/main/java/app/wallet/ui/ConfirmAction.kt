/*
 * Callback that, when invoked, asks the wallet actions to begin unlinking.
 */
package app.wallet.ui

import wallet.WalletActions

internal class ConfirmAction(viewModel: WalletActions) : Function0<Unit> {
    private val viewModel: WalletActions
    init {
        this.viewModel = viewModel
    }

    override fun invoke() {
        viewModel.onUnlinkRequested()
    }
}
