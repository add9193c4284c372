/*
 * Narrows an untyped event flow to only VerifySucceeded events. Collecting it collects the
 * upstream through a wrapper collector that forwards matching values to the downstream collector,
 * in upstream order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifySucceeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class VerifySucceededFilterFlow public constructor(
  private val upstream: Flow<Any?>,
) : Flow<VerifySucceeded> {
  override suspend fun collect(collector: FlowCollector<VerifySucceeded>) {
    // The local name shadows the parameter, so from here on collector means the filtering wrapper.
    val collector = VerifySucceededFilterCollector<Any?>(collector)
    upstream.collect(collector)
  }

  public class VerifySucceededFilterCollector<T> public constructor(
    private val downstream: FlowCollector<VerifySucceeded>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // Any other value, null included, fails the is-check and is dropped without reaching
      // downstream.
      if (event is VerifySucceeded) downstream.emit(event)
    }
  }
}
