/*
 * Function object that forwards each invocation to the handler's toggleContentVisibility method.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class ToggleContentVisibilityRef(
    private val viewModel: BankHomeHandler
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleContentVisibility()
    }
}
