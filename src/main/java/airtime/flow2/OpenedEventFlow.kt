/*
 * Narrows upstream page events to opened events and emits each one to the collector in arrival
 * order.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedEventFlow(
    private val upstream: Flow<AirtimePageEvents>
) : Flow<AirtimePageEvents.Opened> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.Opened>) {
        upstream.collect { value ->
            if (value is AirtimePageEvents.Opened) {
                // Emission runs in the coroutine that called collect, since no context switch
                // happens here.
                store.emit(value)
            }
        }
    }
}
