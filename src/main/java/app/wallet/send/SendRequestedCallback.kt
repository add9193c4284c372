/*
 * Click callback that forwards to actions.onSend each time it is invoked.
 */
package app.wallet.send

import wallet.SendMoneyActions

class SendRequestedCallback(private val actions: SendMoneyActions) : () -> Unit {
    override fun invoke() {
        actions.onSend()
    }
}
