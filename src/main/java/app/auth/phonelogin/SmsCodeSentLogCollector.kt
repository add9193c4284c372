/*
 * Turns each SMS code sent event into an analytics log command for the downstream collector that
 * SmsCodeSentLogFlow supplies.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.SmsCodeSent
import kotlinx.coroutines.flow.FlowCollector

internal class SmsCodeSentLogCollector(
  private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<SmsCodeSent> {

  /**
   * Every event yields the same command; the verification id and resending token in value are not
   * logged.
   */
  override suspend fun emit(value: SmsCodeSent) {
    downstream.emit(
        LogEventCommand(
            EventInfo(
                "SmsCodeSent",
                "/PhoneLoginEvents",
                "UNKNOWN",
                1,
                listOf("account", "login"),
                emptyList()
            ),
            true,
            null
        )
    )
  }
}
