/*
 * Passes on from the upstream flow only values that are FetchPhoneNumberFailedFor events. collect
 * wraps the downstream collector in FailedFilterCollector and collects upstream into it, so each
 * value is checked in the caller's coroutine with no buffering.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FailedFilterFlow(
  private val upstream: Flow<FetchPhoneNumberEvent.FetchPhoneNumberFailedFor>,
) : Flow<FetchPhoneNumberEvent.FetchPhoneNumberFailedFor> {
  override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.FetchPhoneNumberFailedFor>) {
      collector.let { flowCollector -> 
        val internalCollector = FailedFilterCollector(flowCollector)
        upstream.collect(internalCollector)
      }
  }

  class FailedFilterCollector<T>(
    private val collector: FlowCollector<T>
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // The check uses the concrete event type, not T, so any other value is silently skipped and
      // never reaches the downstream collector.
      if (value is FetchPhoneNumberEvent.FetchPhoneNumberFailedFor) {
        collector.emit(value)
      }
    }
  }

}
