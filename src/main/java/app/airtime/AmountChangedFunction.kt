package app.airtime

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to onAmountChanged. Each edit passes the field text to the wrapped controller
 * as a String.
 */
class AmountChangedFunction(controller: AirtimeHomeCallbacks) : FunctionReferenceImpl(
        1, controller, AirtimeHomeCallbacks::class.java, "onAmountChanged", "onAmountChanged(Ljava/lang/String;)V", 0
), (String) -> Unit {
    override fun invoke(p0: String) {
        (receiver as AirtimeHomeCallbacks).onAmountChanged(p0)
    }
}
