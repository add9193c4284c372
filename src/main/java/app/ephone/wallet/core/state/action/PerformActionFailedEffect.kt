/*
 * Reports a Cancelled action failure through the callback and does nothing else.
 */
package app.ephone.wallet.core.state.action

import app.wallet.result.WalletError

fun PerformActionFailedEffect(callback: (WalletActionEvents) -> Unit) {
    callback(WalletActionEvents.PerformActionFailed(WalletError.Cancelled))
}
