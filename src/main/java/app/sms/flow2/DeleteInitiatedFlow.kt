/*
 * Turns delete-initiated SMS events from an upstream flow into analytics log commands by wrapping
 * the downstream collector in a mapping collector. Nothing runs until collect is called, and each
 * call starts its own upstream collection.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DeleteInitiatedFlow(
  private val upstream: DeleteInitiatedFilterFlow,
) : Flow<LogEventCommand> {
  // Maps each Initiated delete event to an analytics log command
  class DeleteInitiatedCollector(
    private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<Any?> {
    /**
     * The cast requires the upstream to emit only Initiated events; any other value, including
     * null, throws ClassCastException and fails the collection.
     */
    override suspend fun emit(value: Any?) = with(value as SmsMessageEvents.DeleteEvents.Initiated) {
      val command = LogEventCommand(
        EventInfo("Initiated", "/SmsMessageEvents/DeleteEvents", "UNKNOWN", 1, listOf("sms", "delete"), emptyList()),
        logToFirebase = true,
        firebaseEventName = null,
      )

      collector.emit(command)
    }
  }

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(
      DeleteInitiatedCollector(
        collector
      )
    )
  }

}
