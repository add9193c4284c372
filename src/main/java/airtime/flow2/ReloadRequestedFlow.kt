/*
 * Extracts reload-requested events from upstream page events and ignores all other event types.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadRequestedFlow(
    private val upstream: Flow<AirtimePageEvents>
) : Flow<AirtimePageEvents.ReloadRequested> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.ReloadRequested>) {
        // Cancelling the collecting coroutine also cancels this upstream collection.
        upstream.collect { value ->
            if (value is AirtimePageEvents.ReloadRequested) store.emit(value)
        }
    }
}
