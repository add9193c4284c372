/*
 * Passes on from the upstream flow only values that are FetchAllPhoneNumbersRequested events.
 * collect wraps the downstream collector in FetchAllRequestedFilterCollector and collects upstream
 * into it, so each value is checked in the caller's coroutine without buffering, once per
 * collection.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchAllRequestedFilterFlow(
  private val upstream: Flow<FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested>,
) : Flow<FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested> {
  override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested>) {
      collector.let { flowCollector -> 
        val internalCollector = FetchAllRequestedFilterCollector(flowCollector)
        upstream.collect(internalCollector)
      }
  }

  class FetchAllRequestedFilterCollector<T>(
    private val collector: FlowCollector<T>
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // Any value that is not this event type is dropped, and downstream gets no signal that it
      // was seen.
      if (value is FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested) {
        collector.emit(value)
      }
    }
  }

}
