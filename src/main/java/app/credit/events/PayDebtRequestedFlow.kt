/*
 * Selects PayDebtRequested events from an untyped upstream flow, delegating collection upstream
 * through a collector that forwards only instances of that type.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PayDebtRequestedFlow(
  private val upstream: Flow<Any?>,
) : Flow<CreditStoreEvents.PayDebtRequested> {

  override suspend fun collect(
    collector: FlowCollector<CreditStoreEvents.PayDebtRequested>
  ) = upstream.collect(PayDebtRequestedCollector(collector))

  private class PayDebtRequestedCollector(
    private val downstream: FlowCollector<CreditStoreEvents.PayDebtRequested>,
  ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
      // Each match is emitted in the upstream's coroutine, so a slow downstream holds back
      // upstream; other values are discarded.
      if (value is CreditStoreEvents.PayDebtRequested) downstream.emit(value)
    }
  }
}
