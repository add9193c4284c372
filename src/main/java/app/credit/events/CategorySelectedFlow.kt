/*
 * Passes only CategorySelected events from an untyped upstream flow; each collect call subscribes
 * upstream anew, wrapping the caller's collector in a type filter.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategorySelectedFlow(
  private val upstream: Flow<Any?>,
) : Flow<CreditStoreEvents.CategorySelected> {

  override suspend fun collect(
    collector: FlowCollector<CreditStoreEvents.CategorySelected>
  ) = upstream.collect(CategorySelectedCollector(collector))

  private class CategorySelectedCollector(
    private val downstream: FlowCollector<CreditStoreEvents.CategorySelected>,
  ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Null and other event types are dropped silently, and upstream waits while the downstream
      // emit suspends.
      if (value is CreditStoreEvents.CategorySelected) downstream.emit(value)
    }
  }
}
