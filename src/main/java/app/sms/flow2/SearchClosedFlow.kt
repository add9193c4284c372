/*
 * Turns search-closed SMS events from an upstream flow into analytics log commands by wrapping the
 * downstream collector in a mapping collector. Nothing runs until collect is called, and each call
 * starts its own upstream collection.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchClosedFlow(
  private val upstream: SearchClosedFilterFlow,
) : Flow<LogEventCommand> {
  // Maps each SearchClosed event to an analytics log command
  class SearchClosedCollector(
    private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<Any?> {
    /**
     * The cast requires the upstream to emit only SearchClosed events; any other value, including
     * null, throws ClassCastException.
     */
    override suspend fun emit(value: Any?) = with(value as SmsMessageEvents.SearchEvents.SearchClosed) {
      val command = LogEventCommand(
        EventInfo("SearchClosed", "/SmsMessageEvents", "UNKNOWN", 1, listOf("sms", "search"), emptyList()),
        logToFirebase = true,
        firebaseEventName = null,
      )

      collector.emit(command)
    }
  }

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(
      SearchClosedCollector(
        collector
      )
    )
  }

}
