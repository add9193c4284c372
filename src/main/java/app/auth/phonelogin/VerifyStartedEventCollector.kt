/*
 * Forwards only VerifyStarted events from the login event stream downstream, dropping all others.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyStarted
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyStartedEventCollector(
  private val downstream: FlowCollector<VerifyStarted>
) : FlowCollector<PhoneLoginEvents> {

  override suspend fun emit(value: PhoneLoginEvents) {
    // The type check smart-casts value, so it can be emitted as VerifyStarted.
    if (value is VerifyStarted) {
      downstream.emit(value)
    }
  }
}
