/*
 * Callback object that reports a back click to the view model as a cancelled input.
 */
package app.wallet.ui2

import wallet.WalletActionActions

class BackClickHandler(val viewModel: WalletActionActions) : () -> Unit {
    override fun invoke() {
        this.viewModel.onInputCancelled()
    }
}
