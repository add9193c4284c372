/*
 * Narrows an untyped upstream event flow to PerformActionFailed events. Collecting it collects
 * upstream through a wrapping collector, which forwards matching values and silently drops
 * everything else, including null.
 */
package bankaction

import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionFailedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(PerformActionFailedFlowCollector(collector))
  }

  class PerformActionFailedFlowCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is BankActionEvents.PerformActionFailed) {
        collector.emit(value)
      }
    }
  }
}
