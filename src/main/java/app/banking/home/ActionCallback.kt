/*
 * Adapts a no-argument function call into an unlink-account request on the controller.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class ActionCallback(val controller: BankHomeHandler) : () -> Unit {
    override fun invoke() {
        controller.requestUnlinkAccount()
    }

}
