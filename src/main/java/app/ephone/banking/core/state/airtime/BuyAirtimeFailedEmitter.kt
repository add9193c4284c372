/*
 * Wraps a callback, and each invocation reports a self-purchase failure with BankError.Cancelled
 * through it.
 */
package app.ephone.banking.core.state.airtime

import app.bank.ussd.BankError

class BuyAirtimeFailedEmitter(
    private val callback: (BankBuyAirtimeEvents) -> Unit
){

    suspend operator fun invoke(){
        callback(
            BankBuyAirtimeEvents.BuyAirtimeFailed(
                forSelf = true,
                failure = BankError.Cancelled
            )
        )
    }

}
