/*
 * Wraps a BuyAirtimeHandler as a no-argument callback that calls buyForSelf.
 */
package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

internal class BuyForSelfRequestedFunction(
    private val receiver: BuyAirtimeHandler,
) : () -> Unit {
    override fun invoke() = receiver.buyForSelf()
}
