/*
 * Narrows an untyped event flow to only SmsCodeSent events. Collecting it collects the upstream
 * through a wrapper collector that forwards matching values to the downstream collector, in
 * upstream order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.SmsCodeSent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SmsCodeSentFilterFlow public constructor(
  private val upstream: Flow<Any?>,
) : Flow<SmsCodeSent> {
  override suspend fun collect(collector: FlowCollector<SmsCodeSent>) {
    // The local name shadows the parameter, so from here on collector means the filtering wrapper.
    val collector = SmsCodeSentFilterCollector<Any?>(collector)
    upstream.collect(collector)
  }

  public class SmsCodeSentFilterCollector<T> public constructor(
    private val downstream: FlowCollector<SmsCodeSent>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // Any other value, null included, fails the is-check and is dropped without reaching
      // downstream.
      if (event is SmsCodeSent) downstream.emit(event)
    }
  }
}
