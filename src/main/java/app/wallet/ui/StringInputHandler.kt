/*
 * Passes each new PIN string straight to the view model.
 */
package app.wallet.ui

import wallet.WalletActions

class StringInputHandler(
    private val viewModel: WalletActions
) : (String) -> Unit {
    override fun invoke(pin: String) {
        viewModel.onPinChanged(pin)
    }
}
