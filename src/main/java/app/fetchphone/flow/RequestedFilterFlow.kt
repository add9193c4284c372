/*
 * Passes on from the upstream flow only values that are FetchPhoneNumberRequestedFor events.
 * collect wraps the downstream collector in RequestedFilterCollector and collects upstream into
 * it, so each value is checked in the caller's coroutine without buffering.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedFilterFlow(
  private val upstream: Flow<FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor>,
) : Flow<FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor> {
  override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor>) {
      collector.let { flowCollector -> 
        val internalCollector = RequestedFilterCollector(flowCollector)
        upstream.collect(internalCollector)
      }
  }

  class RequestedFilterCollector<T>(
    private val collector: FlowCollector<T>
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // Any value of another type is skipped without error, and downstream never receives it.
      if (value is FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor) {
        collector.emit(value)
      }
    }
  }

}
