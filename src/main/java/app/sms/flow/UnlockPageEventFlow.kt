/*
 * Turns unlock-page requests into analytics log commands: collect passes upstream a nested
 * collector that checks the value type by cast, then emits one LogEventCommand per event with a
 * fixed name, path and tags and no parameters.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

/** Maps each [SmsEvents.LockEvents.UnlockSmsPageRequested] from upstream to a [LogEventCommand]. */
class UnlockPageEventFlow(private val upstream: UnlockRequestedFilterFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(UnlockPageEventCollector<Any?>(collector))
  }

  class UnlockPageEventCollector<T>(
    private val downstream: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Bare cast used only as an assertion; a value that is not UnlockSmsPageRequested throws
      // ClassCastException here and ends the collection.
      value as SmsEvents.LockEvents.UnlockSmsPageRequested

      downstream.emit(
        LogEventCommand(
          EventInfo(
              "UnlockSmsPageRequested",
              "/SmsEvents/LockEvents",
              "UNKNOWN",
              1,
              listOf("sms", "sms-lock", "lock"),
              emptyList(),
            ),
          logToFirebase = true,
          firebaseEventName = null,
        )
      )
    }
  }
}
