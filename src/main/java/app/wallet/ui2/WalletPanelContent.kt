/*
 * Shows the current input nodes as a form that is never in a loading state. WalletStateUpdater
 * stores each submission and passes it on to the view model.
 */
package app.wallet.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ussd.UssdInputs
import walletaction.UssdInputState
import wallet.WalletActionActions
import ussd.ui.showUssdInputs

@Composable
fun WalletPanelContent(
    screenState: UssdInputState,
    viewModel: WalletActionActions,
    walletState: MutableState<UssdInputs>
) {
    showUssdInputs(
        screenState.inputNodes,
        isLoading = false,
        onSubmit = WalletStateUpdater(viewModel, walletState)
    )
}
