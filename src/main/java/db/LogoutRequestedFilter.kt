/*
 * Re-emits only LogoutRequested events from any upstream flow and drops every other value. It is
 * the counterpart of the other account-detail filters for the logout mapper.
 */
package db

import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutRequestedFilter(private val upstream: Flow<*>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(LogoutRequestedCollector(collector))
  }

  class LogoutRequestedCollector(
      private val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is AccountDetailEvents.LogoutRequested) {
        collector.emit(value)
      }
    }
  }
}
