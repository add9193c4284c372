/*
 * Forwards an edited reason string to the controller's onReasonChanged.
 */
package app.wallet.send

import wallet.SendMoneyActions

class ReasonChangedHandler(private val controller: SendMoneyActions) : (String) -> Unit {
    override fun invoke(p1: String) {
        controller.onReasonChanged(p1)
    }
}
