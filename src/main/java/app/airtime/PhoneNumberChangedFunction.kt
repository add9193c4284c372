/*
 * Function object forwarding each phone field edit unchanged to onPhoneNumberChanged.
 */
package app.airtime


class PhoneNumberChangedFunction(private val receiver: AirtimeHomeCallbacks) : (String) -> Unit {
    override fun invoke(p0: String) {
        (receiver as AirtimeHomeCallbacks).onPhoneNumberChanged(p0)
    }
}
