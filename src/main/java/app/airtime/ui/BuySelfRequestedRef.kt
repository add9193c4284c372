package app.airtime.ui

import wallet.BuyAirtimeActions

/**
 * Callable wrapper that triggers controller.onBuyForSelf with no arguments.
 */
class BuySelfRequestedRef(private val controller: BuyAirtimeActions) : () -> Unit {
    override operator fun invoke() {
        controller.onBuyForSelf()
    }
}
