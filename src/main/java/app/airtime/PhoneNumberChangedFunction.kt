package app.airtime

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to onPhoneNumberChanged that passes each String edit to the controller it was
 * given.
 */
class PhoneNumberChangedFunction(controller: AirtimeHomeCallbacks) : FunctionReferenceImpl(
        1, controller, AirtimeHomeCallbacks::class.java, "onPhoneNumberChanged", "onPhoneNumberChanged(Ljava/lang/String;)V", 0
), (String) -> Unit {
    override fun invoke(p0: String) {
        (receiver as AirtimeHomeCallbacks).onPhoneNumberChanged(p0)
    }
}
