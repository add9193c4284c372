/*
 * Turns each VerifyStarted event into an analytics log command carrying the entered phone number
 * as its one parameter.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyStarted
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class VerifyStartedLogCollector(
  private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<VerifyStarted> {

  /**
   * The path and tags add a phone input level beyond the timeout and code sent commands, and it is
   * the phone number's inner value, not its wrapper, that gets encoded.
   */
  override suspend fun emit(value: VerifyStarted) {
    downstream.emit(
      LogEventCommand(
        EventInfo(
          "VerifyStarted",
          "/PhoneLoginEvents/PhoneInputEvents",
          "UNKNOWN",
          1,
          listOf("account", "login", "phone-input"),
          listOf(
            // Parameter values are sent JSON-encoded.
            EventParam("phoneNumber", Json.encodeToJsonElement(value.phoneNumber.value))
          )
        ),
        true,
        null
      )
    )
  }
}
