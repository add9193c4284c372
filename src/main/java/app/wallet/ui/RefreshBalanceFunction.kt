/*
 * Callback that forwards to the child-account balance refresh action.
 */
package app.wallet.ui

import wallet.WalletActions

class RefreshBalanceFunction(
    private val viewModel: WalletActions
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefreshChildAccountBalance()
    }
}
