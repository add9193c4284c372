/*
 * Click handler that asks the callbacks to open phone selection.
 */
package app.airtime


class ChoosePhoneNumberFunction(private val receiver: AirtimeHomeCallbacks) : () -> Unit {
    override fun invoke() {
        (receiver as AirtimeHomeCallbacks).onPhoneSelectOpened()
    }
}
