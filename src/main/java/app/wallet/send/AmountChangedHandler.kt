/*
 * Forwards an edited amount string to the controller's onAmountChanged.
 */
package app.wallet.send

import wallet.SendMoneyActions

class AmountChangedHandler(private val controller: SendMoneyActions) : (String) -> Unit {
    override fun invoke(p1: String) {
        controller.onAmountChanged(p1)
    }
}
