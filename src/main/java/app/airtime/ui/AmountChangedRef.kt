/*
 * Wraps BuyAirtimeActions as a (String) -> Unit callback that forwards amount edits.
 */
package app.airtime.ui

import wallet.BuyAirtimeActions

class AmountChangedRef(private val controller: BuyAirtimeActions) : (String) -> Unit {
    override fun invoke(p1: String) {
        controller.onAmountChanged(p1)
    }
}
