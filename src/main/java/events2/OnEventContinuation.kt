// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package events2

import app.ephone.ussd.device_runner.state.UssdManagerEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnEventContinuation(
  val store: UssdManagerEventHandler,
  completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
  var first: Any? = null
  var second: Any? = null
  var result: Any? = null
  /**
   * Setting the sign bit marks a resumption and leaves the lower bits unchanged.
   */
  var resumeState: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Stored before re-entering so processEvent can read the resumed outcome from this object.
    this.result = result
    // Flag the next processEvent call as a resumption.
    resumeState = resumeState or Int.MIN_VALUE
    return store.processEvent(state = null, event = null, this)
  }
}
