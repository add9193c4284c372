/*
 * Callback that, when invoked, tells the wallet actions to hide the change-PIN dialog.
 */
package app.wallet.ui

import wallet.WalletActions

internal class ViewModelCallbackAction(viewModel: WalletActions) : Function0<Unit> {
    private val viewModel: WalletActions
    init {
        this.viewModel = viewModel
    }

    override fun invoke() {
        viewModel.onHideChangePinDialog()
    }
}
