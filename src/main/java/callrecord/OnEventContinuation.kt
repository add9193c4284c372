/*
 * Holds the state of a suspended CallRecordEffects.onEvent call, and resumes it by calling onEvent
 * again with itself as the continuation.
 */
package callrecord

import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordEffects
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnEventContinuation(
    val effects: CallRecordEffects,
    completion: Continuation<*>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var block: Function1<*, *>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label marks a resumption before onEvent is re-entered with null
        // for its other arguments.
        this.label = this.label or Int.MIN_VALUE
        return effects.onEvent(null, null, null, this)
    }
}
