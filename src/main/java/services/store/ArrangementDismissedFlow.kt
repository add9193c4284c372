/*
 * Maps each value from the ArrangementDialogDismissedFilter to a LogEventCommand for a fixed
 * ArrangementDialogDismissed event. It does this by collecting the upstream into a private adapter
 * that forwards to the downstream collector, and nothing runs until collect is called.
 */
package services.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArrangementDismissedFlow(private val upstream: ArrangementDialogDismissedFilter) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(ArrangementDismissedCollector(collector = collector))
  }

  private class ArrangementDismissedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Throws for any other value, null included.
      value as ServiceManagerEvents.ArrangementDialogDismissed
      val lce = EventInfo("ArrangementDialogDismissed", "/ServiceManagerEvents", "USER", 1, emptyList(), emptyList())
      collector.emit(LogEventCommand(lce, true, null)) }

  }

}
