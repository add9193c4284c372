/*
 * Forwards an edited account number string to the controller's onAccountNumberChanged.
 */
package app.wallet.send

import wallet.SendMoneyActions

class AccountNumberChangedHandler(private val controller: SendMoneyActions) : (String) -> Unit {
    override fun invoke(p1: String) {
        controller.onAccountNumberChanged(p1)
    }
}
