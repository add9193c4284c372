package app.airtime.ui

import wallet.BuyAirtimeActions

/**
 * Callable wrapper that closes the phone selector through the controller.
 */
class ClosePhoneSelectorRef(private val controller: BuyAirtimeActions) : () -> Unit {
    override operator fun invoke() {
        controller.onClosePhoneSelector()
    }
}
