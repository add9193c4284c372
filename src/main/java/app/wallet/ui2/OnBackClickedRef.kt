/*
 * Callback object that forwards a back click to the view model's onBack.
 */
package app.wallet.ui2

import wallet.WalletActionActions

class OnBackClickedRef(val viewModel: WalletActionActions) : () -> Unit {
    override fun invoke() {
        this.viewModel.onBack()
    }
}
