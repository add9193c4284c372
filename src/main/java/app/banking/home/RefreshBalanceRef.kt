/*
 * Function object that triggers the handler's child-account balance refresh when invoked.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class RefreshBalanceRef(
    private val viewModel: BankHomeHandler
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshChildAccountBalance()
    }
}
