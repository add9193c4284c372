/*
 * Narrows an untyped event flow to PerformActionStarted events. Each collect call starts a new
 * upstream collection, and the wrapping collector forwards matching values in order while dropping
 * null and other types.
 */
package bankaction

import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionStartedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(PerformActionStartedFlowCollector(collector))
  }

  class PerformActionStartedFlowCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is BankActionEvents.PerformActionStarted) {
        collector.emit(value)
      }
    }
  }
}
