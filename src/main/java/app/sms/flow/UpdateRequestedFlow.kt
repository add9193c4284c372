/*
 * Converts each upstream value, expected to be a thread list editor UpdateRequested event, into
 * one analytics log command that is passed downstream during collect.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps thread list editor update requests to analytics log commands.
class UpdateRequestedFlow(private val upstream: UpdateRequestedFilterFlow) :
  Flow<LogEventCommand> {
  /**
   * Each upstream emission reaches the downstream collector only through Collector.emit.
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
      // A value of another type makes this cast throw and ends collection.
      val _value = value as SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested

      // Unlike the Cancelled mapping, the tags here add "request"; the other fields are fixed
      // literals.
      collector.emit(
        LogEventCommand(
          eventInfo = EventInfo(
            "UpdateRequested",
            "/SmsEvents/CategoryEvents/ThreadListEditorEvents",
            "UNKNOWN",
            1,
            listOf(
              "sms", "sms-category", "request",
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
