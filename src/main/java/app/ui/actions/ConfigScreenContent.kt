/*
 * Shows the USSD input form for the given state. On submit it first stores the entered inputs in
 * the shared state, then passes them to the handler.
 */
package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import lanmetec.BankActionHandler
import app.ussd.UssdInputs
import bankaction.UssdInputState
import ussd.ui.showUssdInputs

@Composable
fun ConfigScreenContent(config: UssdInputState, viewModel: BankActionHandler, configState: MutableState<UssdInputs>) {
    showUssdInputs(config.inputNodes) {
        configState.value = it
        viewModel.submitInput(it.inputs)
    }
}
