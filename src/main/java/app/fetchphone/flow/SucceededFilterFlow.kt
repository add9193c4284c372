/*
 * Passes on from the upstream flow only values that are FetchPhoneNumberSucceededFor events.
 * collect wraps the downstream collector in SucceededFilterCollector and collects upstream into
 * it, so each value is checked in the caller's coroutine without buffering.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SucceededFilterFlow(
  private val upstream: Flow<FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor>,
) : Flow<FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor> {
  override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor>) {
      collector.let { flowCollector -> 
        val internalCollector = SucceededFilterCollector(flowCollector)
        upstream.collect(internalCollector)
      }
  }

  class SucceededFilterCollector<T>(
    private val collector: FlowCollector<T>
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // Any value of another type is skipped without error, and downstream never receives it.
      if (value is FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor) {
        collector.emit(value)
      }
    }
  }

}
