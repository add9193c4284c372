/*
 * Wraps a BuyAirtimeHandler as a string callback that passes each entered recipient number to
 * onOthersPhoneNumberChanged.
 */
package app.airtime.ui2

import lanmetec.BuyAirtimeHandler

internal class OthersPhoneNumberChangedFunction(
    private val receiver: BuyAirtimeHandler,
) : (String) -> Unit {
    override fun invoke(phoneNumber1: String) {
        receiver.onOthersPhoneNumberChanged(phoneNumber1)
    }
}
