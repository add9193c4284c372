/*
 * Filters an untyped upstream flow down to GetCreditRequested events; every collect call starts a
 * fresh upstream collection through a wrapping collector.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetCreditRequestFlow(
  private val upstream: Flow<Any?>,
) : Flow<CreditStoreEvents.GetCreditRequested> {

  override suspend fun collect(
    collector: FlowCollector<CreditStoreEvents.GetCreditRequested>
  ) = upstream.collect(GetCreditRequestCollector(collector))

  private class GetCreditRequestCollector(
    private val downstream: FlowCollector<CreditStoreEvents.GetCreditRequested>,
  ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Non-matching values, null included, are skipped without error, so the result may emit
      // nothing.
      if (value is CreditStoreEvents.GetCreditRequested) downstream.emit(value)
    }
  }
}
