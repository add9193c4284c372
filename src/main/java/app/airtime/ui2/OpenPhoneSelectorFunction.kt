package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

/**
 * Callable that asks the handler to open the phone selector, with no arguments.
 */
internal class OpenPhoneSelectorFunction(
    private val receiver: BuyAirtimeHandler,
) : () -> Unit {
    override fun invoke() {
        receiver.openPhoneSelector()
    }
}
