/*
 * Turns each VerifyFailed event into one analytics LogEventCommand. Collecting it wraps the
 * downstream collector in a mapping collector, which builds a command per event and emits it in
 * upstream order. The constructor takes a VerifyFailedFilterFlow, so every upstream value is a
 * VerifyFailed.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyFailed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public class VerifyFailedEventMapFlow public constructor(
  upstream: VerifyFailedFilterFlow,
) : Flow<LogEventCommand> {
  /**
   * Kept under its element type so collect can hand it a collector typed for VerifyFailed.
   */
  private val upstream: Flow<VerifyFailed> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    val collector = VerifyFailedEventCollector<VerifyFailed>(collector)
    upstream.collect(collector)
  }

  public class VerifyFailedEventCollector<T> public constructor(
    private val downstream: FlowCollector<LogEventCommand>,
  ) : FlowCollector<T> {
    override suspend fun emit(event: T) {
      // The cast holds because the upstream filter passes on only VerifyFailed values.
      val failed = event as VerifyFailed
      // The failure's describe() result is encoded with the default Json instance into a
      // JsonElement and attached as the single "failure" parameter. All other EventInfo arguments
      // are the same for every event.
      return downstream.emit(LogEventCommand(EventInfo("VerifyFailed", "/PhoneLoginEvents/PhoneInputEvents",
          "UNKNOWN", 1, listOf("account", "login", "phone-input", "failure"), listOf(EventParam("failure",
          Json.encodeToJsonElement(failed.failure.describe())))), true, null))
    }
  }
}
