/*
 * Maps each upstream event, one to one and in order, to an analytics LogEventCommand whose
 * EventInfo is fixed, named HideDefaultCallRationale under "/DefaultDialer".
 */
package app.evvizo

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event

class HideRationaleEventFlow(private val upstream: Flow<Event>) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect {
      // Upstream must carry only HideDefaultCallRationale; any other Event throws
      // ClassCastException here, which ends the collection.
      val rationale = it as DefaultCallStoreEvent.HideDefaultCallRationale
      val logEventCommand = LogEventCommand(
        EventInfo(
          "HideDefaultCallRationale",
          "/DefaultDialer",
          "UNKNOWN",
          1,
          listOf("default", "dialer", "permission", "default-dialer"),
          emptyList()
        ), true, null
      )
      return@collect collector.emit(logEventCommand)
    }
  }
}
