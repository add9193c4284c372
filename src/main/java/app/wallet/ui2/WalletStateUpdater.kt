/*
 * Submit callback that records the submitted inputs in shared state and passes their value on to
 * the view model.
 */
package app.wallet.ui2

import androidx.compose.runtime.MutableState
import app.ussd.UssdInputs
import wallet.WalletActionActions

class WalletStateUpdater(val viewModel: WalletActionActions, val state: MutableState<UssdInputs>) : (UssdInputs) -> Unit {
    override fun invoke(it: UssdInputs) {
       var inputs = it.value
        // A new UssdInputs is stored before the view model is called.
        this.state.value = UssdInputs(inputs)
        this.viewModel.onInputSubmitted(inputs)
    }
}
