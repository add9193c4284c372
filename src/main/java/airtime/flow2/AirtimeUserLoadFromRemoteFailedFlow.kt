/*
 * Passes through only the failed-remote-load events from the upstream page-event flow, in upstream
 * order, and drops every other event.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirtimeUserLoadFromRemoteFailedFlow(
    private val upstream: Flow<AirtimePageEvents>
) : Flow<AirtimePageEvents.AirtimeUserLoadFromRemoteFailed> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.AirtimeUserLoadFromRemoteFailed>) {
        // Every call to collect starts a fresh collection of upstream for that collector.
        upstream.collect { value ->
            if (value is AirtimePageEvents.AirtimeUserLoadFromRemoteFailed) store.emit(value)
        }
    }
}
