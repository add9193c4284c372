/*
 * Carries the suspended state of LockPageEffects.onEvent. Its fields hold the label, a stored
 * result and saved values; invokeSuspend records the resumed result, flags the label and re-enters
 * onEvent with this continuation.
 */
package lockpage.effects

import app.ephone.features.services.lock.state.lockPage.LockPageEffects
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnEventContinuation(
  val effects: LockPageEffects,
  completion: Continuation<*>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
  var result: Any? = null
  var label: Int = 0
  var first: Any? = null
  var function: Function1<*, *>? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // sign bit marks this call as a resumption of the suspended onEvent
    this.label = this.label or Int.MIN_VALUE
    return effects.onEvent(null, null, null, this)
  }
}
