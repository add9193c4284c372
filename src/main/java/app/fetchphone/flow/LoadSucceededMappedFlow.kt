/*
 * Turns each event from a LoadSucceededFilterFlow into a side effect plus a Unit signal. On every
 * LoadSucceeded it fetches FetchPhoneNumberStore from the global Koin application and dispatches
 * FetchAllPhoneNumbersRequested(true). It then emits Unit downstream, so collectors learn only
 * that an event was handled.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSucceededMappedFlow(
  private val upstream: LoadSucceededFilterFlow,
) : Flow<Unit> {
  override suspend fun collect(collector: FlowCollector<Unit>) {
    val internalCollector = LoadSucceededMappedCollector<SimSubscriptionsEvent>(collector)
    upstream.collect(internalCollector)
  }

  class LoadSucceededMappedCollector<T>(
    private val collector: FlowCollector<Unit>
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // Once the SIM subscriptions have loaded, ask the store to fetch all phone numbers.
      if (value is SimSubscriptionsEvent.LoadSucceeded) {
        // The store is looked up again on each event; if Koin has not been started, error throws
        // IllegalStateException, which ends the whole collection.
        val koinInstance = KoinHolder.koinApplication
           ?: error("KoinApplication has not been started")
        val store = koinInstance.koin.get<FetchPhoneNumberStore>()
        store.dispatch(FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested(true))
      }
      // Unit is emitted for every upstream value, not only LoadSucceeded; with the filtered
      // upstream, this gives one Unit per successful load, after the dispatch.
      collector.emit(Unit)
    }
  }
}
