/*
 * Calls the controller's onEnterAmountPage when invoked, with no arguments.
 */
package app.wallet.send

import wallet.SendMoneyActions

class NavigationToAmountHandler(private val controller: SendMoneyActions) : () -> Unit {
    override fun invoke() {
        controller.onEnterAmountPage()
    }
}
