package app.banking.home

import lanmetec.BankHomeHandler

/**
 * Function reference that delegates to [BankHomeHandler.onRefresh].
 */
internal class RefreshFunction(
    private val handler: BankHomeHandler,
) : () -> Unit {
    /**
     * Each call forwards straight to onRefresh; nothing is checked or kept here.
     */
    override operator fun invoke() {
        handler.refreshConfigs()
    }
}
