package app.airtime.ui

import wallet.BuyAirtimeActions

/**
 * Callable wrapper that opens the phone selector through the controller.
 */
class OpenPhoneSelectorRef(private val controller: BuyAirtimeActions) : () -> Unit {
    override operator fun invoke() {
        controller.onOpenPhoneSelector()
    }
}
