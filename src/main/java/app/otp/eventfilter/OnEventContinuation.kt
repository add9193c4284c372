@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.otp.eventfilter

import app.ephone.smartnotification.otp.store.OTPEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation wrapper for OTP event processing.
 *
 * Manages the state machine for async OTP event processing,
 * storing intermediate results and the event handler lambda.
 *
 * @param store OTP event handler for processing events
 * @param completion Completion callback for coroutine result
 */
internal class OnEventContinuation(
    val store: OTPEventHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /** Event handler lambda */
    var block: kotlin.jvm.functions.Function1<*, *>? = null

    /** Result from intermediate suspension */
    var result: Any? = null

    /** Current state machine label for coroutine state tracking */
    var label: Int = 0

    /**
     * Invokes the suspend function with given result.
     *
     * Implements the continuation protocol for suspend functions,
     * handling state machine transitions and result propagation.
     *
     * @param result Result from previous suspension point
     * @return Result of the current suspension
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored still wrapped in Result, so a failure from the previous suspension is kept as a
        // value and is not thrown here.
        this.result = result
        // Sets only the sign bit and leaves the lower 31 bits as the state number, e.g. label 1
        // becomes 0x80000001.
        label = label or Int.MIN_VALUE

        // Both leading arguments are null; this continuation is passed so the call can read the
        // stored block, result and label.
        @Suppress("UNCHECKED_CAST")
        return store.processEvent(null, null, this as kotlin.coroutines.Continuation<kotlin.Unit>)
    }
}
