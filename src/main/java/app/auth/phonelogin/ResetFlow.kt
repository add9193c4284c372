/*
 * Turns each Reset event from ResetFilter into one parameterless analytics log command tagged
 * account and login. The filter is re-collected on every collect.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects events: [PhoneLoginEvents.Reset]
 * Then emits: [analytics2.LogEventCommand]
 */
public class ResetFlow(
  private val upstream: ResetFilter
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect {
      // This throws ClassCastException unless ResetFilter passes only Reset events.
      val reset = it as PhoneLoginEvents.Reset
      // Unlike the GetIdToken events, no outcome tag is added here.
      val event = EventInfo(
        "Reset",
        "/PhoneLoginEvents",
        "UNKNOWN",
        1,
        listOf("account", "login"),
        emptyList(),
      )

      // emit suspends until downstream accepts the command, so upstream is not collected further
      // in the meantime.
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
