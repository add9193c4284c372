/*
 * Does the same forwarding as AmountChangedRef: each invoked string goes unchanged to
 * onAmountChanged.
 */
package app.airtime.ui

import wallet.BuyAirtimeActions

class AmountChangedRefAlt(private val controller: BuyAirtimeActions) : (String) -> Unit {
    override fun invoke(amount: String) {
        controller.onAmountChanged(amount)
    }
}
