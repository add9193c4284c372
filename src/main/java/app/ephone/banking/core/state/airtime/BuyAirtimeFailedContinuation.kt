/*
 * Reports a cancelled airtime purchase by sending BuyAirtimeFailed with false and
 * BankError.Cancelled to the callback.
 */
package app.ephone.banking.core.state.airtime

import app.bank.ussd.BankError

class BuyAirtimeFailedContinuation(
    val callback: (BankBuyAirtimeEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val disp = BankError.Cancelled
        callback(BankBuyAirtimeEvents.BuyAirtimeFailed(false,disp))
    }
}
