/*
 * Maps each VerifySucceeded event to an analytics LogEventCommand with no parameters. Collecting
 * it collects the upstream through a mapping collector, which emits one command per event, in
 * order. The constructor takes a VerifySucceededFilterFlow, so every upstream value is a
 * VerifySucceeded.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifySucceeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class VerifySucceededEventMapFlow public constructor(
  upstream: VerifySucceededFilterFlow,
) : Flow<LogEventCommand> {
  /**
   * Kept under its element type so collect can hand it a collector typed for VerifySucceeded.
   */
  private val upstream: Flow<VerifySucceeded> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    val collector = VerifySucceededEventCollector<VerifySucceeded>(collector)
    upstream.collect(collector)
  }

  public class VerifySucceededEventCollector<T> public constructor(
    private val downstream: FlowCollector<LogEventCommand>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // The cast result is unused. It only checks the type, and the filter upstream guarantees it
      // passes.
      event as VerifySucceeded
      // The event contributes no fields, so every emitted command is identical and its parameter
      // list is empty.
      return downstream.emit(LogEventCommand(EventInfo("VerifySucceeded", "/PhoneLoginEvents/PhoneInputEvents",
          "UNKNOWN", 1, listOf("account", "login", "phone-input", "success"), emptyList()), true, null))
    }
  }
}
