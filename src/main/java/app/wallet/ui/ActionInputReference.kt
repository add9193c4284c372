/*
 * Forwards the value of submitted USSD inputs to the wallet actions' input-submitted handler.
 */
package app.wallet.ui

import app.ussd.UssdInputs
import wallet.WalletActions

class ActionInputReference(private val actions: WalletActions) : (UssdInputs) -> Unit {
    override fun invoke(inputs: UssdInputs) {
        actions.onInputSubmitted(inputs.value)
    }
}
