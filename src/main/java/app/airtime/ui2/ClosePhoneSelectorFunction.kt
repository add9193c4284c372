package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

/**
 * Callable that asks the handler to close the phone selector, with no arguments.
 */
internal class ClosePhoneSelectorFunction(
    private val receiver: BuyAirtimeHandler,
) : () -> Unit {
    override fun invoke() {
        receiver.closePhoneSelector()
    }
}
