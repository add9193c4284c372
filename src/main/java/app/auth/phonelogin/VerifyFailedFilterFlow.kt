/*
 * Narrows an untyped event flow to only VerifyFailed events. Collecting it collects the upstream
 * through a wrapper collector that forwards matching values to the downstream collector, in
 * upstream order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyFailed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class VerifyFailedFilterFlow public constructor(
  private val upstream: Flow<Any?>,
) : Flow<VerifyFailed> {
  override suspend fun collect(collector: FlowCollector<VerifyFailed>) {
    // The local name shadows the parameter, so from here on collector means the filtering wrapper.
    val collector = VerifyFailedFilterCollector<Any?>(collector)
    upstream.collect(collector)
  }

  public class VerifyFailedFilterCollector<T> public constructor(
    private val downstream: FlowCollector<VerifyFailed>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // Any other value, null included, fails the is-check and is dropped without reaching
      // downstream.
      if (event is VerifyFailed) downstream.emit(event)
    }
  }
}
