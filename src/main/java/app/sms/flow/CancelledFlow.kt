/*
 * Converts each upstream value, expected to be a thread list editor Cancelled event, into one
 * analytics log command that is emitted downstream. The work starts only when collect is called.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps thread list editor cancellations to analytics log commands.
class CancelledFlow(private val upstream: CancelledFilterFlow) :
  Flow<LogEventCommand> {
  /**
   * Routes every upstream emission through Collector.emit, which forwards the result to the
   * downstream collector.
   */
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
    upstream.collect(
      Collector(
        collector = collector,
      ),
    )

  private class Collector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // A value of any other type makes this cast throw, which ends the whole collect.
      val _value = value as SmsEvents.CategoryEvents.ThreadListEditorEvents.Cancelled

      // The fields are fixed literals, so every event is logged the same way.
      collector.emit(
        LogEventCommand(
          eventInfo = EventInfo(
            "Cancelled",
            "/SmsEvents/CategoryEvents/ThreadListEditorEvents",
            "UNKNOWN",
            1,
            listOf(
              "sms", "sms-category",
            ),
            emptyList(),
          ),
          logToFirebase = true,
          firebaseEventName = null,
        ),
      )
    }
  }
}
