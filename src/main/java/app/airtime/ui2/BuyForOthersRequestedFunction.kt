/*
 * Wraps a BuyAirtimeHandler as a no-argument callback that calls buyForOthers.
 */
package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

internal class BuyForOthersRequestedFunction(
    private val receiver: BuyAirtimeHandler,
) : () -> Unit {
    override fun invoke() = receiver.buyForOthers()
}
