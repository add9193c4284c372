/*
 * Turns a BuyAirtimeHandler into a callback that takes a BankAirtimeRecharge and hands each chosen
 * configuration, unchanged, to onConfigChanged.
 */
package app.airtime.ui2

import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import lanmetec.BuyAirtimeHandler

internal class BankAirtimeConfigSelectedFunction(
    private val receiver: BuyAirtimeHandler,
) : (BankAirtimeRecharge) -> Unit {
    override fun invoke(config1: BankAirtimeRecharge) {
        receiver.onConfigChanged(config1)
    }
}
