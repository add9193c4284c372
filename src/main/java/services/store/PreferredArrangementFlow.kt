/*
 * Maps each PreferredServiceArrangementChanged event from the upstream to a LogEventCommand, via a
 * private adapter that the upstream collects into, and logs the new order as its one metric.
 */
package services.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class PreferredArrangementFlow(private val upstream: PreferredChangedFilter) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(PreferredArrangementCollector(collector = collector))
  }

  private class PreferredArrangementCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Throws for any other value, null included.
      value as ServiceManagerEvents.PreferredServiceArrangementChanged
      val metrics = listOf(
        EventParam("order", Json.encodeToJsonElement(value.order.toString()))
      )
      val lce = EventInfo("PreferredServiceArrangementChanged", "/ServiceManagerEvents", "USER", 1, emptyList(), metrics)
      collector.emit(LogEventCommand(lce, true, null))
    }

  }

}
