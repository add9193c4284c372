/*
 * Keeps only loaded-from-remote events from upstream page events and skips all others.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirtimeUserLoadedFromRemoteFlow(
    private val upstream: Flow<AirtimePageEvents>
) : Flow<AirtimePageEvents.AirtimeUserLoadedFromRemote> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.AirtimeUserLoadedFromRemote>) {
        // Collection ends only when upstream completes or fails, and an upstream exception
        // propagates out of collect.
        upstream.collect { value ->
            if (value is AirtimePageEvents.AirtimeUserLoadedFromRemote) store.emit(value)
        }
    }
}
