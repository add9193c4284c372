/*
 * Maps each VerifyStarted event to an analytics LogEventCommand with no parameters. Collecting it
 * wraps the downstream collector in a mapping collector and collects the upstream through it, so
 * one command is emitted per event, in order. Unlike the failure and success mappers, this one
 * accepts any Flow<VerifyStarted> rather than a specific filter flow.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.SmsInputEvents.VerifyStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class VerifyStartedEventMapFlow public constructor(
  upstream: Flow<VerifyStarted>,
) : Flow<LogEventCommand> {
  private val upstream: Flow<VerifyStarted> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    val collector = VerifyStartedEventCollector<VerifyStarted>(collector)
    upstream.collect(collector)
  }

  public class VerifyStartedEventCollector<T> public constructor(
    private val downstream: FlowCollector<LogEventCommand>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // The cast result is unused. It only checks the type and throws ClassCastException for a
      // value that is not a VerifyStarted; the typed upstream keeps such values out.
      event as VerifyStarted
      // The event contributes no fields, so every emitted command is identical and its parameter
      // list is empty.
      return downstream.emit(LogEventCommand(EventInfo("VerifyStarted",
          "/PhoneLoginEvents/PhoneInputEvents/SmsInputEvents", "UNKNOWN", 1, listOf("account", "login", "phone-input",
          "sms-input"), emptyList()), true, null))
    }
  }
}
