/*
 * Wraps the controller as a (String) -> Unit callback that forwards each phone-number string
 * unchanged to onOthersPhoneNumberChanged.
 */
package app.airtime.ui

import wallet.BuyAirtimeActions

class OthersPhoneNumberChangedRef(private val controller: BuyAirtimeActions) : (String) -> Unit {
    override fun invoke(phone: String) {
        controller.onOthersPhoneNumberChanged(phone)
    }
}
