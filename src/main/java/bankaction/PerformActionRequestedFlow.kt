/*
 * Passes on only PerformActionRequested events from an untyped upstream flow, delegating
 * collection to upstream through a wrapping collector. ActionRequestedEventFlow depends on this
 * filter for its cast to succeed.
 */
package bankaction

import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionRequestedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(PerformActionRequestedFlowCollector(collector))
  }

  class PerformActionRequestedFlowCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is BankActionEvents.PerformActionRequested) {
        collector.emit(value)
      }
    }
  }
}
