/*
 * Invoking it reports a cancelled airtime purchase as failed through the given handler.
 */
package app.ephone.wallet.core.state.airtime

import app.wallet.result.WalletError

internal class BuyAirtimeFailedAction(private val eventHandler: (WalletBuyAirtimeEvents) -> Unit) : () -> Unit {
    override fun invoke() {
        // Always marks the failure as not for self.
        eventHandler(WalletBuyAirtimeEvents.BuyAirtimeFailed(
            forSelf = false,
            failure = WalletError.Cancelled,
        ))
    }
}
