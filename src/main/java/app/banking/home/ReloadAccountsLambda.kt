/*
 * Invoking it just calls dismissBalanceFailure on the handler, nothing else.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class ReloadAccountsLambda(
    private val viewModel: BankHomeHandler
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissBalanceFailure()
    }
}
