/*
 * Callback that forwards to the view model's PIN visibility toggle.
 */
package app.wallet.ui

import wallet.WalletActions

class VoidActionFunction(
    private val viewModel: WalletActions
) : () -> Unit {
    override fun invoke() {
        viewModel.onTogglePinVisibility()
    }
}
