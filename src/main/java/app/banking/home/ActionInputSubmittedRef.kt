/*
 * Passes only the value of each submitted USSD input to the handler's submitInput.
 */
package app.banking.home

import app.ussd.UssdInputs
import lanmetec.BankHomeHandler

private class ActionInputSubmittedRef(
    private val viewModel: BankHomeHandler
) : (UssdInputs) -> Unit {
    override fun invoke(params: UssdInputs) {
        viewModel.submitInput(params.value)
    }
}
