/*
 * Each invocation reports the send as failed, passing SendFailed with WalletError.Cancelled to the
 * callback.
 */
package app.ephone.wallet.core.state.sendMoney

import app.wallet.result.WalletError

class SendFailedEffect(private val callback: (WalletSendMoneyEvents) -> Unit) {
    operator fun invoke() {
        callback(WalletSendMoneyEvents.SendFailed(WalletError.Cancelled))
    }
}
