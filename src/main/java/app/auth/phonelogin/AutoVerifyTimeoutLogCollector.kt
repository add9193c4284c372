/*
 * Turns each auto-retrieval timeout event into an analytics log command for the downstream
 * collector, which AutoVerifyTimeoutLogFlow supplies.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.AutoVerifyTimeout
import kotlinx.coroutines.flow.FlowCollector

internal class AutoVerifyTimeoutLogCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<AutoVerifyTimeout> {

  /**
   * Every timeout yields the same command, because nothing from value, including its verification
   * id, is copied into it.
   */
  override suspend fun emit(value: AutoVerifyTimeout) {
    downstream.emit(
        LogEventCommand(
            EventInfo(
                "AutoVerifyTimeout",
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
