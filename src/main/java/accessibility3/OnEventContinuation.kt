/*
 * Holds the suspended state of AccessibilityEffects.onEvent as a ContinuationImpl, so that call
 * can be resumed with its saved callback, result and label after it suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package accessibility3

import app.ephone.core.state.accessibility.AccessibilityEffects
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OnEventContinuation(
    val effects: AccessibilityEffects,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These mutable fields carry state between resumptions of onEvent and are written both here
     * and by onEvent itself.
     */
    var callback: Function1<*, *>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORs the sign bit into label while keeping its low bits; for example, 2 becomes
        // -2147483646.
        this.label = this.label or Int.MIN_VALUE
        // Resumes onEvent with this continuation; the arguments are restored from the saved state.
        val onEvent = effects::onEvent as (Any?, Any?, Continuation<Any?>) -> Any?
        return onEvent(null, null, this)
    }
}
