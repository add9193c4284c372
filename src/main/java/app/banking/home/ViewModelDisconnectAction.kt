/*
 * An action that, when invoked, calls hideChangePinDialog on the view model.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class ViewModelDisconnectAction(
    private val viewModel: BankHomeHandler
) : () -> Unit {
    override fun invoke() {
        viewModel.hideChangePinDialog()
    }
}
