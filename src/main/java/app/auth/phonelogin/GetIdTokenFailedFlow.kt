/*
 * Turns each GetIdTokenFailed event from the filter flow into one analytics log command carrying
 * the failure's description. Each collect re-collects the filter and its upstream, and commands
 * come out in event order.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Collects events: [PhoneLoginEvents.GetIdTokenFailed]
 * Then emits: [analytics2.LogEventCommand]
 */
public class GetIdTokenFailedFlow(
  private val upstream: GetIdTokenFailedFilterFlow
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect {
      // This cast cannot fail, since the filter passes only GetIdTokenFailed.
      val failed = it as PhoneLoginEvents.GetIdTokenFailed
      // The failure's describe() output is JSON-encoded with the default Json instance and becomes
      // the only 'failure' parameter.
      val event = EventInfo(
        "GetIdTokenFailed",
        "/PhoneLoginEvents",
        "UNKNOWN",
        1,
        listOf("account", "login", "failure"),
        listOf(
          EventParam("failure", Json.encodeToJsonElement(failed.failure.describe())),
        ),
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
