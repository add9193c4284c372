/*
 * Maps each value from the ArrangementDialogShownFilter to a LogEventCommand for a fixed
 * ArrangementDialogShown event, by collecting the upstream into a private adapter that forwards to
 * the downstream collector.
 */
package services.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArrangementShownFlow(private val upstream: ArrangementDialogShownFilter) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(ArrangementShownCollector(collector = collector))
  }

  private class ArrangementShownCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Throws for any other value, null included.
      value as ServiceManagerEvents.ArrangementDialogShown
      // Both parameter lists are empty, so nothing from the value reaches the log.
      val lce = EventInfo("ArrangementDialogShown", "/ServiceManagerEvents", "USER", 1, emptyList(), emptyList())
      collector.emit(LogEventCommand(lce, true, null)) }

  }

}
