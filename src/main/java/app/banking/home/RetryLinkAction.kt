/*
 * Wraps the handler's link request as a no-argument callback, used for retrying.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class RetryLinkAction(
    private val viewModel: BankHomeHandler
) : () -> Unit {
    override fun invoke() {
        viewModel.requestLinkBank()
    }
}
