/*
 * Narrows an untyped event stream to SwitchToSmsInputPage events, passing matches unchanged and in
 * upstream order. Collection is cold, so each collect re-collects upstream.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects any events.
 * Then emits only: [PhoneLoginEvents.SwitchToSmsInputPage]
 */
public class SwitchToSmsInputPageFlow(
  private val upstream: Flow<Any?>
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect {
      // Null fails the is check and is dropped.
      if (it is PhoneLoginEvents.SwitchToSmsInputPage) {
        collector.emit(it)
      }
    }
  }
}
