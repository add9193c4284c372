/*
 * Passes each new account number string straight to the view model.
 */
package app.wallet.ui

import wallet.WalletActions

class StringActionHandler(
    private val viewModel: WalletActions
) : (String) -> Unit {
    override fun invoke(accountNumber: String) {
        viewModel.onAccountNumberChanged(accountNumber)
    }
}
