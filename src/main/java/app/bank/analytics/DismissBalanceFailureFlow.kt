/*
 * Passes DismissBalanceFailure home events from an upstream flow through unchanged and drops every
 * other value. Collection happens lazily, through a wrapping collector.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissBalanceFailureFlow(@JvmField val upstream: Flow<Any?>) :
    Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(DismissBalanceFailureCollector(collector))
  }

  class DismissBalanceFailureCollector(
    @JvmField val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Null and every other type fail the is-check and are silently skipped, so they never reach
      // downstream.
      if (value is BankEvents.Home.DismissBalanceFailure) collector.emit(value)
    }
  }
}
