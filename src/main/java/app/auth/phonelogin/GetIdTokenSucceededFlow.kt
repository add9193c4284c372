/*
 * Turns each GetIdTokenSucceeded event from GetIdTokenFilter into one analytics log command with
 * success tags and no parameters. Commands come out in event order each time the flow is
 * collected.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects events: [PhoneLoginEvents.GetIdTokenSucceeded]
 * Then emits: [analytics2.LogEventCommand]
 */
public class GetIdTokenSucceededFlow(
  private val upstream: GetIdTokenFilter
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect {
      // Throws ClassCastException, ending collection, if GetIdTokenFilter yields any other value.
      val succeeded = it as PhoneLoginEvents.GetIdTokenSucceeded
      val event = EventInfo(
        "GetIdTokenSucceeded",
        "/PhoneLoginEvents",
        "UNKNOWN",
        1,
        listOf("account", "login", "success"),
        emptyList(),
      )

      collector.emit(
        LogEventCommand(
          event,
          true,
          null
        )
      )
    }
  }
}
