/*
 * Callback that forwards to the view model's config refresh action.
 */
package app.wallet.ui

import wallet.WalletActions

class RefreshFunction(
    private val viewModel: WalletActions
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefreshConfigs()
    }
}
