/*
 * Back callback that delegates to the wallet actions' onBackPressed.
 */
package app.wallet.ui

import wallet.WalletActions

class OnBackReference(private val actions: WalletActions) : () -> Unit {
    override fun invoke() {
        actions.onBackPressed()
    }
}
