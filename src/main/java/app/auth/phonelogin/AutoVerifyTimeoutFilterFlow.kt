/*
 * Narrows an untyped event flow to only AutoVerifyTimeout events. Collecting it wraps the
 * downstream collector in a filtering collector and collects the upstream through that wrapper, so
 * each value that is not an AutoVerifyTimeout, null included, is dropped.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.AutoVerifyTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AutoVerifyTimeoutFilterFlow public constructor(
  private val upstream: Flow<Any?>,
) : Flow<AutoVerifyTimeout> {
  override suspend fun collect(collector: FlowCollector<AutoVerifyTimeout>) {
    // The local name shadows the parameter, so from here on collector means the filtering wrapper.
    val collector = AutoVerifyTimeoutFilterCollector<Any?>(collector)
    upstream.collect(collector)
  }

  public class AutoVerifyTimeoutFilterCollector<T> public constructor(
    private val downstream: FlowCollector<AutoVerifyTimeout>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // The is-check both filters and smart-casts, so other event types and nulls are skipped
      // silently rather than failing.
      if (event is AutoVerifyTimeout) downstream.emit(event)
    }
  }
}
