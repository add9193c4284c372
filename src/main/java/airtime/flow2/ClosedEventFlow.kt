/*
 * Forwards only closed events from upstream page events, emitting each matching value, duplicates
 * included.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedEventFlow(
    private val upstream: Flow<AirtimePageEvents>
) : Flow<AirtimePageEvents.Closed> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.Closed>) {
        // If upstream produces no closed event, the collector receives nothing.
        upstream.collect { value ->
            if (value is AirtimePageEvents.Closed) store.emit(value)
        }
    }
}
