/*
 * Adapts WalletActions into a click callback that calls onShowChangePinDialog on the receiver.
 */
package app.wallet.ui

import wallet.WalletActions

class ChangePinDialogAction(private val receiver: WalletActions) : () -> Unit {
    override fun invoke() = receiver.onShowChangePinDialog()
}
