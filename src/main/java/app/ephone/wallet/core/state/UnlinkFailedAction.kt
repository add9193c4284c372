/*
 * Wraps onEvent as a no-argument function that reports an unlink failure as Cancelled on every
 * call.
 */
package app.ephone.wallet.core.state

import app.wallet.result.WalletError

internal class UnlinkFailedAction(
    private val onEvent: (WalletEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(WalletEvents.Home.UnlinkAccountFailed(WalletError.Cancelled))
    }
}
