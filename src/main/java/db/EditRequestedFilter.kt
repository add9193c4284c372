/*
 * Passes through only EditRequested events from any upstream flow and silently drops other values.
 * The downstream mapper's cast depends on this filtering.
 */
package db

import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditRequestedFilter(private val upstream: Flow<*>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(EditRequestedCollector(collector))
  }

  class EditRequestedCollector(
      private val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is AccountDetailEvents.EditRequested) {
        collector.emit(value)
      }
    }
  }
}
