/*
 * Exposes the handler's content-visibility toggle as a plain no-argument callback, for example for
 * a click.
 */
package app.banking.home

import lanmetec.BankHomeHandler

/**
 * Delegates to [BankHomeHandler.toggleContentVisibility].
 */
internal class ReloadAction(
    private val viewModel: BankHomeHandler,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.toggleContentVisibility()
    }
}
