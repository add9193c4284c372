/*
 * Forwards each string it receives to the handler as the new account number.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class LinkingInputListener(
    private val viewModel: BankHomeHandler
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.onAccountNumberChanged(message)
    }
}
