/*
 * Converts each upstream value, expected to be a category LongPressed event, into one analytics
 * log command sent downstream. The command is built only while collect runs.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps category long presses to analytics log commands.
class LongPressedFlow(private val upstream: LongPressedFilter) :
  Flow<LogEventCommand> {
  /**
   * Passes the upstream a Collector that wraps the downstream collector.
   */
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
    upstream.collect(
      Collector(
        collector = collector,
      ),
    )

  private class Collector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Collector accepts Any?, but a null or other-typed value makes this cast throw and ends
      // collection.
      val _value = value as SmsEvents.CategoryEvents.LongPressed

      collector.emit(
        LogEventCommand(
          eventInfo = EventInfo(
            "LongPressed",
            "/SmsEvents/CategoryEvents",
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
