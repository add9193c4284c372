/*
 * Adapts a BuyAirtimeHandler into a string callback that passes each amount on to onAmountChanged.
 */
package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

internal class AmountChangedAdapter(
    private val receiver: BuyAirtimeHandler,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.onAmountChanged(p1)
    }
}
