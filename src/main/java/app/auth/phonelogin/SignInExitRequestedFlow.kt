/*
 * Narrows an untyped event stream to SignInEvents.ExitRequested events, passing matches unchanged
 * and in upstream order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects any events.
 * Then emits only: [PhoneLoginEvents.SignInEvents.ExitRequested]
 */
public class SignInExitRequestedFlow(
  private val upstream: Flow<Any?>
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect {
      // Only this nested type matches, and null or any value not of this type is dropped.
      if (it is PhoneLoginEvents.SignInEvents.ExitRequested) {
        collector.emit(it)
      }
    }
  }
}
