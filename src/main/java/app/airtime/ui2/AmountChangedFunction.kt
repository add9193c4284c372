/*
 * Does the same forwarding as AmountChangedAdapter: each string goes straight to onAmountChanged.
 */
package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

internal class AmountChangedFunction(
    private val receiver: BuyAirtimeHandler,
) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.onAmountChanged(p1)
}
