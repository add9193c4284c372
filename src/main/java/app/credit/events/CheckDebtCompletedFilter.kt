/*
 * Wraps an upstream flow and forwards one event type to each collector. Each collect call builds
 * its own inner collector, so no state is shared between collections.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only CheckDebtCompleted events.
class CheckDebtCompletedFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(CheckDebtCompletedFilterCollector<Any?>(collector))
  }

  private class CheckDebtCompletedFilterCollector<T>(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Any other value, null included, is dropped. A matching value suspends here until
      // downstream has handled it.
      if (value is CreditStoreEvents.CheckDebtCompleted) return downstream.emit(value)
    }
  }
}
