/*
 * Keeps the suspended state of a retryFor call. When resumed, it stores the value it received and
 * calls retryFor again with zero delay, no block and itself as the continuation.
 */
package app.retry2

import app.core.retryFor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryForContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var delayMillis: Long = 0
    var block: (() -> Unit)? = null
    var attempt: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sets the top bit of label and leaves the lower bits as they were.
        label = label or Int.MIN_VALUE
        return retryFor(
            0L, null, this
        )
    }
}
