package app.airtime

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to onChoosePhoneNumber with no arguments. Every call goes to the wrapped
 * controller.
 */
class ChoosePhoneNumberFunction(controller: AirtimeHomeCallbacks) : FunctionReferenceImpl(
        0, controller, AirtimeHomeCallbacks::class.java, "onPhoneSelectOpened", "onPhoneSelectOpened()V", 0
), () -> Unit {
    override fun invoke() {
        (receiver as AirtimeHomeCallbacks).onPhoneSelectOpened()
    }
}
