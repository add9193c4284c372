/*
 * Narrows an untyped event stream to GetIdTokenFailed events, passing matches unchanged and in
 * order, which GetIdTokenFailedFlow's cast relies on.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects any events.
 * Then emits only: [PhoneLoginEvents.GetIdTokenFailed]
 */
public class GetIdTokenFailedFilterFlow(
  private val upstream: Flow<Any?>
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect {
      // Null and every other type fail this check and are dropped silently.
      if (it is PhoneLoginEvents.GetIdTokenFailed) {
        collector.emit(it)
      }
    }
  }
}
