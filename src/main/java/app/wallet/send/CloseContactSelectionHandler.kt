/*
 * Tells the controller to close contact selection when invoked.
 */
package app.wallet.send

import wallet.SendMoneyActions

class CloseContactSelectionHandler(private val controller: SendMoneyActions) : () -> Unit {
    override fun invoke() {
        controller.onCloseContactSelection()
    }
}
