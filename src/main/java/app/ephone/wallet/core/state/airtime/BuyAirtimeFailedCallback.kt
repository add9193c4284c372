/*
 * Turns a no-argument callback into a BuyAirtimeFailed event with true and WalletError.Cancelled,
 * handed to onResult.
 */
package app.ephone.wallet.core.state.airtime

import app.wallet.result.WalletError

class BuyAirtimeFailedCallback(private val onResult: (WalletBuyAirtimeEvents) -> Unit) :
    () -> Unit {
    override fun invoke() {
        WalletBuyAirtimeEvents.BuyAirtimeFailed(
            true,
            WalletError.Cancelled
        ).also(onResult)
    }
}
