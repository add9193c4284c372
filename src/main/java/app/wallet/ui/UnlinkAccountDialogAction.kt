/*
 * Adapts WalletActions into a click callback that calls onShowUnlinkDialog on the receiver.
 */
package app.wallet.ui

import wallet.WalletActions

class UnlinkAccountDialogAction(private val receiver: WalletActions) : () -> Unit {
    override fun invoke() = receiver.onShowUnlinkDialog()
}
