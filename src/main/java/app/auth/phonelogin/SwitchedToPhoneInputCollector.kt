/*
 * Passes on only SwitchedToPhoneInput events from a stream of all login events, dropping every
 * other event without emitting anything.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchedToPhoneInputCollector(
    private val downstream: FlowCollector<PhoneLoginEvents.SwitchedToPhoneInput>
) : FlowCollector<PhoneLoginEvents> {

  override suspend fun emit(value: PhoneLoginEvents) {
    if (value is PhoneLoginEvents.SwitchedToPhoneInput) {
      downstream.emit(value)
    }
  }
}
