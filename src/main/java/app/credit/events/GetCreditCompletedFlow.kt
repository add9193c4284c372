/*
 * Passes only GetCreditCompleted events from an untyped upstream flow, wrapping each caller's
 * collector in a type filter on every collect call.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetCreditCompletedFlow(
  private val upstream: Flow<Any?>,
) : Flow<CreditStoreEvents.GetCreditCompleted> {

  override suspend fun collect(
    collector: FlowCollector<CreditStoreEvents.GetCreditCompleted>
  ) = upstream.collect(GetCreditCompletedCollector(collector))

  private class GetCreditCompletedCollector(
    private val downstream: FlowCollector<CreditStoreEvents.GetCreditCompleted>,
  ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Null and any other event type are dropped, and matching values reach downstream unchanged.
      if (value is CreditStoreEvents.GetCreditCompleted) downstream.emit(value)
    }
  }
}
