/*
 * Callback that forwards to the view model's content-visibility toggle.
 */
package app.wallet.ui

import wallet.WalletActions

class ToggleVisibilityFunction(
    private val viewModel: WalletActions
) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleContentVisibility()
    }
}
