/*
 * Forwards a request to open contact selection to the controller, without arguments.
 */
package app.wallet.send

import wallet.SendMoneyActions

class OpenContactSelectionHandler(private val controller: SendMoneyActions) : () -> Unit {
    override fun invoke() {
        controller.onContactSelectionRequested()
    }
}
