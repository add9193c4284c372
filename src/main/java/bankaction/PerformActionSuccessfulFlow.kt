/*
 * Keeps only PerformActionSuccessful events from an untyped upstream flow. The wrapping collector
 * forwards matches to the downstream collector in upstream order, and each collect call collects
 * upstream again.
 */
package bankaction

import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionSuccessfulFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(PerformActionSuccessfulFlowCollector(collector))
  }

  class PerformActionSuccessfulFlowCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is BankActionEvents.PerformActionSuccessful) {
        collector.emit(value)
      }
    }
  }
}
