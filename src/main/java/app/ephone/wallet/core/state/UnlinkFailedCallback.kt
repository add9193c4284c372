/*
 * Wraps onEvent as a no-argument callback; each invoke sends UnlinkAccountFailed carrying
 * WalletError.Cancelled.
 */
package app.ephone.wallet.core.state

import app.wallet.result.WalletError

internal class UnlinkFailedCallback(
    private val onEvent: (WalletEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(WalletEvents.Home.UnlinkAccountFailed(WalletError.Cancelled))
    }
}
