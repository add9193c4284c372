/*
 * Wraps any upstream flow and re-emits only DeleteAccountRequested events, dropping every other
 * value. Collecting this flow collects the upstream once, through a collector that forwards the
 * matches.
 */
package db

import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountRequestedFilter(
    private val upstream: Flow<*>,
) : Flow<Any?> {
  override suspend fun collect(
      collector: FlowCollector<Any?>,
  ) {
    upstream.collect(DeleteAccountRequestedCollector(collector))
  }

  class DeleteAccountRequestedCollector(
      private val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is AccountDetailEvents.DeleteAccountRequested) {
        collector.emit(value)
      }
    }
  }
}
