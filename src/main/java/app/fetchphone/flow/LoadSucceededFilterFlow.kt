/*
 * Narrows a stream of SIM subscription events to LoadSucceeded events while keeping the general
 * event type. collect wraps the downstream collector in LoadSucceededFilterCollector and collects
 * upstream into it, so each event is checked in the caller's coroutine.
 */
package app.fetchphone.flow

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSucceededFilterFlow(
  private val upstream: Flow<SimSubscriptionsEvent>,
) : Flow<SimSubscriptionsEvent> {
  override suspend fun collect(
    collector: FlowCollector<SimSubscriptionsEvent>
  ) {
      collector.let { flowCollector -> 
        val internalCollector = LoadSucceededFilterCollector(flowCollector)
        upstream.collect(internalCollector)
      }
  }

  class LoadSucceededFilterCollector<T>(
    private val collector: FlowCollector<T>
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // Every other SimSubscriptionsEvent is dropped here, so LoadSucceededMappedFlow sees only
      // successful loads.
      if (value is SimSubscriptionsEvent.LoadSucceeded) {
        collector.emit(value)
      }
    }
  }

}
